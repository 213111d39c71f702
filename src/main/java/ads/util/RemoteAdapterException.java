package ads.util;

/** A failure from an adapter's delegate, keeping its cause. */
public class RemoteAdapterException extends Exception {
    public RemoteAdapterException(Throwable cause) {
        // Keeps the cause. Its message is the cause's toString.
        super(cause);
    }
}
