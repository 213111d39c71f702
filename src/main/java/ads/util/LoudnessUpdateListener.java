package ads.util;

import android.media.LoudnessCodecController;

/**
 * A loudness update listener that keeps the default answer: the codec gets the parameters as sent.
 */
public class LoudnessUpdateListener implements LoudnessCodecController.OnLoudnessCodecUpdateListener {
}
