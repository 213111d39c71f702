package ads.util;

import org.json.JSONObject;

/** Receives named ad events with their JSON. */
public interface JsEventTarget {
    /**
     * name selects the event, and data carries its fields as JSON.
     */
    void dispatchEvent(String name, JSONObject data);
}
