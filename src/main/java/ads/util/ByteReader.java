package ads.util;

import java.nio.charset.Charset;

/**
 * Reads strings and lines from a byte array between a position and a limit.
 */
public class ByteReader {
    public byte[] data = new byte[0];
    public int position;
    public int limit;

    /** Reads data from its start up to limit. */
    public void reset(int limit, byte[] data) {
        this.data = data;
        this.limit = limit;
        this.position = 0;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int bytesLeft() {
        return limit - position;
    }

    /**
     * There is no check against limit, so the caller must know that length bytes remain.
     */
    public String readString(int length, Charset charset) {
        String result = new String(data, position, length, charset);
        position += length;
        return result;
    }

    /**
     * Reads up to the next \n, \r\n or \r (which is skipped, not returned); null at the limit. A
     * UTF-8 byte order mark at the start of the data is skipped.
     */
    public String readLine(Charset charset) {
        if (position >= limit) return null;
        // The mark is checked only at position 0, so only the first read skips it. EF BB BF 'A'
        // gives "A".
        if (position == 0 && limit >= 3 && (data[0] & 0xFF) == 0xEF && (data[1] & 0xFF) == 0xBB && (data[2] & 0xFF) == 0xBF) {
            position = 3;
        }
        int end = position;
        while (end < limit && data[end] != '\n' && data[end] != '\r') {
            end++;
        }
        String line = new String(data, position, end - position, charset);
        position = end;
        // A \r and then a \n are each consumed once, so \r\n makes one break and a lone \r its
        // own.
        if (position < limit && data[position] == '\r') position++;
        if (position < limit && data[position] == '\n') position++;
        return line;
    }
}
