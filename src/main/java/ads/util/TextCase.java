package ads.util;

import java.util.Locale;

/**
 * Case changes that do not depend on the device's locale.
 */
public class TextCase {
    /**
     * A fixed locale keeps results the same on every device; under Turkish rules "I" would lower
     * to a dotless i.
     */
    public static String toLowerCase(String text) {
        return text.toLowerCase(Locale.US);
    }
}
