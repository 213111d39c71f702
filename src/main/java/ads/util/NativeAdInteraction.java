package ads.util;

import android.view.MotionEvent;

import org.json.JSONObject;

/** What a native ad view offers: its callback, its JSON, clicks and touches. */
public interface NativeAdInteraction {
    AdCallback getCallback();

    JSONObject getConfigJson();

    JSONObject getStatusJson();

    void clickIfAssetPresent();

    void onTouchEvent(MotionEvent motionEvent);
}
