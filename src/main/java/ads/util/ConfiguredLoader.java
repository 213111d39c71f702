/*
 * Holds a loader together with the context, key, mode, config and supplier it was made for; it
 * only stores them and adds no behaviour.
 */
package ads.util;

import android.content.Context;

/** A loader joined with the config it was made for. */
public class ConfiguredLoader implements Loader {
    public final Context context;
    public final Loader loader;
    public final String key;
    public final int mode;
    public final LoaderConfig config;
    public final IndexedSupplier supplier;

    /**
     * Each argument is stored as given, with no null checks.
     */
    public ConfiguredLoader(Context context, Loader loader, String key, int mode, LoaderConfig config, IndexedSupplier supplier) {
        this.context = context;
        this.loader = loader;
        this.key = key;
        this.mode = mode;
        this.config = config;
        this.supplier = supplier;
    }
}
