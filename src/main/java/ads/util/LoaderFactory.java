package ads.util;

/** Makes a loader. */
public interface LoaderFactory {
    /**
     * Makes a new loader on every call.
     */
    Loader createAdapter();
}
