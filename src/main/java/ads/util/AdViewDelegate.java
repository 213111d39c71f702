package ads.util;

import java.util.Map;

import org.json.JSONObject;

/** A native ad view: its JSON and its asset views by asset name. */
public interface AdViewDelegate {
    JSONObject toConfigJson();

    JSONObject toStatusJson();

    /**
     * Asset views keyed by asset name. The map is raw-typed, so readers cast.
     */
    Map getAssetViews();
}
