package ads.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands a parsed subtitle to a consumer by time.
 */
public class CueOutput {
    /**
     * subtitle holds the cues (first), their start and end times in cue order (second) and those
     * times sorted (third). For each span between two neighbouring distinct times that some cue
     * covers, the consumer gets the covering cues.
     */
    public static void emit(TripleHolder subtitle, CueConsumer consumer) {
        List<CueInfo> cues = (List<CueInfo>)subtitle.first;
        long[] times = (long[])subtitle.second;
        long[] sortedTimes = (long[])subtitle.third;
        for (int i = 0; i + 1 < sortedTimes.length; i++) {
            long start = sortedTimes[i];
            long end = sortedTimes[i + 1];
            // Cues that share a time give equal neighbours, and that zero-length span is skipped.
            if (start == end) continue;
            List<CueInfo> covering = new ArrayList<>();
            for (int index = 0; index < cues.size(); index++) {
                // Cue i's start and end sit at 2i and 2i+1. Cues 0–1.5 s and 1–3 s give 0–1
                // (first), 1–1.5 (both) and 1.5–3 (second).
                if (times[index + index] <= start && times[index + index + 1] >= end) {
                    covering.add(cues.get(index));
                }
            }
            if (!covering.isEmpty()) consumer.onCues(covering, start, end);
        }
    }
}
