package ads.util;

/**
 * Three untyped slots. Mode 26 of MultiHolder keeps its shared scheduler here (first the
 * application context, second the scheduled executor, third the background executor), and
 * parseWebVtt keeps a parsed subtitle here (first the cues, second their times in cue order,
 * third the same times sorted).
 */
public class TripleHolder {
    /**
     * Static and mutable, so every reader sees whatever was assigned last.
     */
    public static TripleHolder instance;
    public Object first;
    public Object second;
    public Object third;
}
