package ads.util;

/** An event that, when it runs, notifies a listener. */
public interface ListenerAction {
    /**
     * listener is untyped, so the action casts it to what it expects.
     */
    void notifyListener(Object listener);
}
