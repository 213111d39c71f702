package ads.util;

/** Names of native ad assets. */
public class AssetNames {
    /** The assets whose view counts as a click target. */
    public static final NameList CLICK_ASSETS = new NameList("headline", "call_to_action", "icon");
}
