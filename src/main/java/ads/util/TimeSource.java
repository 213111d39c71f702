package ads.util;

/** Gives the current time. */
public interface TimeSource {
    /**
     * Milliseconds, the same unit as the other stamps in this package.
     */
    long currentTimeMillis();
}
