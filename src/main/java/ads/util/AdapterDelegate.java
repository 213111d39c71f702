package ads.util;

/** The part of a mediation adapter that takes the wrapped context; attach may throw. */
public interface AdapterDelegate {
    /**
     * Declared to throw Exception, so callers must catch or wrap any failure.
     */
    void attach(ObjectHandle handle) throws Exception;
}
