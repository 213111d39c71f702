package ads.util;

/** A mediation adapter: whether it is enabled, and the delegate it attaches a context to. */
public class MediationAdapter {
    public boolean enabled;
    /**
     * Null until set. attach on it may throw.
     */
    public AdapterDelegate delegate;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
