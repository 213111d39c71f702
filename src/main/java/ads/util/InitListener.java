package ads.util;

/** Listener handed in by the caller of initialize. */
public interface InitListener {
}
