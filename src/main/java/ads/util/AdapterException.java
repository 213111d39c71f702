package ads.util;

/** A failure to start a mediation adapter, keeping its cause. */
public class AdapterException extends Exception {
    /**
     * The message becomes the cause's toString, as Exception(Throwable) builds it.
     */
    public AdapterException(Throwable cause) {
        super(cause);
    }
}
