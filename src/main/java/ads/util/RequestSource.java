package ads.util;

/** Yields a value, or fails. */
public interface RequestSource {
    /**
     * Any exception passes out of IndexedCallable.call unchanged.
     */
    Object get() throws Exception;
}
