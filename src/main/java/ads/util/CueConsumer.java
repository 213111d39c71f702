package ads.util;

import java.util.List;

/**
 * Receives the cues of a subtitle, span by span.
 */
public interface CueConsumer {
    /** The cues shown from startTimeUs to endTimeUs, in file order. */
    void onCues(List<CueInfo> cues, long startTimeUs, long endTimeUs);
}
