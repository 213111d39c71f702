package ads.util;

import java.util.LinkedHashMap;
import java.util.Map;

/** The marks of one trace: label to time in milliseconds. */
public class TraceContext {
    /**
     * Insertion order is kept; marking a label again overwrites its time but keeps its place.
     */
    public final Map<String, Long> marks = new LinkedHashMap<>();
}
