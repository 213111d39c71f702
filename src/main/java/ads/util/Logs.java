/*
 * Writes warnings to the Android log under the library's fixed tag.
 */
package ads.util;

import android.util.Log;

/**
 * The library's log.
 */
public class Logs {
    public static final String TAG = "ads.util";

    public static void warn(String message) {
        Log.w(TAG, message);
    }
}
