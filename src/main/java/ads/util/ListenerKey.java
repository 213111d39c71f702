package ads.util;

/** The key a listener is registered under. */
public interface ListenerKey {
}
