package ads.util;

/**
 * Parses a subtitle file from a slice of bytes and hands its cues to a consumer.
 */
public interface SubtitleParser {
    /**
     * The slice to parse starts at offset and spans length bytes of data.
     */
    void parseWebVtt(int offset, int length, CueConsumer consumer, byte[] data);
}
