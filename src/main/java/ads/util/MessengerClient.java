package ads.util;

import android.os.Bundle;

/** Sends a bundle; the task completes with the reply's bundle. */
public interface MessengerClient {
    /**
     * Returns at once. The task completes when the reply arrives.
     */
    PendingTask send(Bundle bundle);
}
