package ads.util;

/** Callback of a native ad, handed in by the caller. */
public interface AdCallback {
}
