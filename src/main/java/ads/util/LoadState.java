package ads.util;

/** The state of a load: whether it succeeded, and its error if it failed. */
public class LoadState {
    public Throwable error;
    public boolean success;

    /**
     * error and success are set separately. Neither setter changes the other.
     */
    public void setError(Throwable error) {
        this.error = error;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
