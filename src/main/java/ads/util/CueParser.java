package ads.util;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import android.text.TextUtils;

/**
 * Reads one WebVTT cue after its timing line.
 */
public class CueParser {
    /**
     * Group 3 takes any cue settings after the end time.
     */
    public static final Pattern CUE_HEADER_PATTERN = Pattern.compile("^(\\S+)\\s+-->\\s+(\\S+)(.*)?$");
    private static final Pattern TIME_PATTERN = Pattern.compile("^(?:([0-9]+):)?([0-9]{2}):([0-9]{2})\\.([0-9]{3})$");

    /**
     * Reads the cue's text lines up to a blank line, joins them with \n and removes tags. The cue
     * gets the styles whose selector is empty or names its id. Null when a time can't be read.
     */
    public static CueInfo parseCue(String id, Matcher header, ByteReader reader, List<CssStyle> styles) {
        StringBuilder text = new StringBuilder();
        String line = reader.readLine(StandardCharsets.UTF_8);
        // Stops at a blank line, or at the end of input, where readLine gives null.
        while (!TextUtils.isEmpty(line)) {
            if (text.length() > 0) text.append('\n');
            text.append(line);
            line = reader.readLine(StandardCharsets.UTF_8);
        }
        long start = parseTimeUs(header.group(1));
        long end = parseTimeUs(header.group(2));
        // The text lines are read before this check, so a cue with bad times still has its body
        // consumed.
        if (start < 0 || end < 0) return null;
        CueInfo cue = new CueInfo();
        cue.id = id;
        cue.startTimeUs = start;
        cue.endTimeUs = end;
        cue.text = text.toString().replaceAll("<[^>]*>", "");
        cue.styles = new ArrayList<>();
        for (CssStyle style : styles) {
            boolean anyCue = style.targetId.isEmpty() && style.targetTag.isEmpty()
                    && style.targetClasses.isEmpty() && style.targetVoice.isEmpty();
            // Class, tag and voice selectors never match here. Only an empty selector or the cue's
            // own id does.
            if (anyCue || (!style.targetId.isEmpty() && style.targetId.equals(id))) {
                cue.styles.add(style);
            }
        }
        return cue;
    }

    /** [hh:]mm:ss.ttt in microseconds, or -1. */
    private static long parseTimeUs(String time) {
        Matcher matcher = TIME_PATTERN.matcher(time);
        if (!matcher.matches()) return -1;
        // Hours are optional. Minutes and seconds need two digits each but are not checked against
        // 59.
        long hours = matcher.group(1) == null ? 0 : Long.parseLong(matcher.group(1));
        // 01:02:03.456 gives 3723 s, then 3723456 ms, then 3723456000 µs.
        long seconds = hours * 3600 + Long.parseLong(matcher.group(2)) * 60 + Long.parseLong(matcher.group(3));
        return (seconds * 1000 + Long.parseLong(matcher.group(4))) * 1000;
    }
}
