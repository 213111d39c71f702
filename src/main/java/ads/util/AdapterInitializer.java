package ads.util;

import android.content.Context;

/** Starts a mediation adapter for a context. */
public interface AdapterInitializer {
    /**
     * A failure to start surfaces as a checked AdapterException the caller must handle.
     */
    void initialize(boolean enabled, Context context, InitListener listener) throws AdapterException;
}
