package ads.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Hands out this app's id, kept in the app's private preferences and made as a random UUID the
 * first time it is asked for.
 */
public class ServiceClient {
    public static final String PREFERENCES = "app_scoped_id";
    public static final String ID = "id";
    public static final String LAST_USED = "last_used";
    public final SharedPreferences preferences;

    public ServiceClient(Context context, ClientOptions options) {
        this.preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** A completed task with this app's id. */
    public PendingTask request() {
        String id;
        // Locked on the class, so two clients cannot each create and store a different id.
        synchronized (ServiceClient.class) {
            id = this.preferences.getString(ID, null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                // commit writes before the lock is released, so the next caller in the lock reads
                // this id.
                this.preferences.edit().putString(ID, id).commit();
            }
        }
        PendingTask task = new PendingTask();
        // Already complete, so continuations added later run at once.
        task.setResult(id);
        return task;
    }
}
