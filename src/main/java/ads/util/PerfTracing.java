package ads.util;

/** Records labelled marks on a trace. */
public class PerfTracing {
    public static void mark(TimeSource timeSource, TraceContext traceContext, String label) {
        // The mark is the TimeSource's millisecond reading at this call.
        traceContext.marks.put(label, timeSource.currentTimeMillis());
    }
}
