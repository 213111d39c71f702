package ads.util;

/** Receives a result by its key. */
public interface ResultListener {
    /**
     * key tells which result value is.
     */
    void deliver(ResultKey key, ResultValue value);
}
