/*
 * Throws NullPointerException for a null argument, else returns it unchanged.
 */
package ads.util;

/**
 * Argument checks.
 */
public class Checks {
    public static <T> T notNull(T object) {
        if (object == null) throw new NullPointerException();
        return object;
    }
}
