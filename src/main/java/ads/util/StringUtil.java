package ads.util;

/**
 * Shared string constants.
 */
public class StringUtil {
    public static final String DEFAULT = "";
}
