/*
 * Appends two strings to the caller's builder, which keeps them, and returns its full text.
 */
package ads.util;

/** StringBuilder helpers. */
public class StringBuilders {
    public static String appendTwo(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
