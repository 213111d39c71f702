package ads.util;

import java.util.Set;

/**
 * One rule of a WebVTT STYLE block: its selector parts and the properties it sets. An int
 * property of -1 is unset.
 */
public class CssStyle {
    /**
     * CueParser calls isEmpty on all four selector fields, so they must be non-null. Empty means
     * no part.
     */
    public String targetId;
    public String targetTag;
    public Set<String> targetClasses;
    public String targetVoice;
    public String fontFamily;
    /**
     * Read only when hasFontColor is set, because every int is a valid ARGB colour.
     */
    public int fontColor;
    public boolean hasFontColor;
    public int backgroundColor;
    public boolean hasBackgroundColor;
    public int underline;
    public int bold;
    public int italic;
    /** 1 px, 2 em, 3 %. */
    public int fontSizeUnit;
    public float fontSize;
    /** 1 over, 2 under. */
    public int rubyPosition;
    public boolean combineUpright;
}
