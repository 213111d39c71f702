package ads.util;

import java.util.List;

/**
 * One WebVTT cue: its times, identifier (null when it has none), text and the styles that apply.
 */
public class CueInfo {
    public long startTimeUs;
    public long endTimeUs;
    public String id;
    public String text;
    /**
     * Filled with the matching STYLE rules. Empty when none match.
     */
    public List<CssStyle> styles;
}
