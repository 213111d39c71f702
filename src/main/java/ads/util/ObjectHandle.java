package ads.util;

/** Wraps one object so that it can be handed to an adapter's delegate. */
public class ObjectHandle {
    public final Object object;

    /**
     * Kept as given, not copied, and may be null.
     */
    public ObjectHandle(Object object) {
        this.object = object;
    }
}
