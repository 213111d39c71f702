package ads.util;

import android.media.LoudnessCodecController;

/**
 * Makes loudness codec controllers; updates run the listener directly on the thread that delivers them.
 */
public class LoudnessControllers {
    public static LoudnessCodecController create(int sessionId, LoudnessCodecController.OnLoudnessCodecUpdateListener listener) {
        // Runnable::run runs updates on the delivering thread, so the listener must not block.
        return LoudnessCodecController.create(sessionId, Runnable::run, listener);
    }
}
