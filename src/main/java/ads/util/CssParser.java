/*
 * Tokenises CSS text held in a ByteReader. parseNextToken skips blanks and comments through
 * skipWhitespace, then returns either a run of identifier characters from parseIdentifier or a
 * single other character, advancing the reader's position as it goes. The builder and buffer
 * fields are scratch objects a caller can reuse across calls; the two patterns match a voice
 * selector and a font size with its unit.
 */
package ads.util;

import java.util.regex.Pattern;

/**
 * Scratch space and token functions for the CSS of WebVTT STYLE blocks.
 */
public class CssParser {
    public static final Pattern VOICE_PATTERN = Pattern.compile("\\[voice=\"([^\"]*)\"\\]");
    public static final Pattern FONT_SIZE_PATTERN = Pattern.compile("^((?:[0-9]*\\.)?[0-9]+)(px|em|%)$");
    public StringBuilder builder = new StringBuilder();
    public ByteReader buffer = new ByteReader();

    /** Skips blanks and comments. */
    public static void skipWhitespace(ByteReader reader) {
        while (reader.bytesLeft() > 0) {
            char c = (char)reader.data[reader.position];
            if (c == ' ' || c == '\t' || c == '\r' || c == '\n' || c == '\f') {
                reader.position++;
            } else if (c == '/' && reader.bytesLeft() >= 2 && reader.data[reader.position + 1] == '*') {
                int end = reader.position + 2;
                while (end + 1 < reader.limit && !(reader.data[end] == '*' && reader.data[end + 1] == '/')) {
                    end++;
                }
                reader.position = Math.min(end + 2, reader.limit);
            } else {
                return;
            }
        }
    }

    /** Reads letters, digits and "#-._"; empty when none follow. */
    public static String parseIdentifier(ByteReader reader, StringBuilder builder) {
        builder.setLength(0);
        while (reader.position < reader.limit) {
            char c = (char)reader.data[reader.position];
            boolean part = (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == '#' || c == '-' || c == '.' || c == '_';
            if (!part) break;
            builder.append(c);
            reader.position++;
        }
        return builder.toString();
    }

    /** After blanks and comments: null at the end, else an identifier or one character. */
    public static String parseNextToken(ByteReader reader, StringBuilder builder) {
        skipWhitespace(reader);
        if (reader.bytesLeft() == 0) return null;
        String identifier = parseIdentifier(reader, builder);
        if (!identifier.isEmpty()) return identifier;
        // No identifier character is here, so exactly one character is consumed, which keeps each
        // call moving forward.
        return String.valueOf((char)reader.data[reader.position++]);
    }
}
