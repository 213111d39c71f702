package ads.util;

/** Receives published load states. */
public interface LoadStateSink {
    /**
     * state carries both the success flag and any error.
     */
    void publish(LoadState state);
}
