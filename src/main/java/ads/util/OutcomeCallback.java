package ads.util;

/** Receives the outcome of a task: a value, or a failure. */
public interface OutcomeCallback {
    /**
     * For a failed future, IndexedTask passes the unwrapped cause here.
     */
    void onFailure(Throwable throwable);

    void onMessage(Object message);
}
