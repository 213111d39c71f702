package ads.util;

import android.content.SharedPreferences;

import java.util.concurrent.Executor;

/**
 * A continuation picked by its index. Case 12 (the only one here) answers the app id of a finished
 * request of a mode-26 MultiHolder and, on the holder's scheduler executor, stamps when the id was
 * last used.
 */
public class TaskContinuation implements ResultContinuation {
    public final MultiHolder holder;
    public final int index;

    public TaskContinuation(MultiHolder holder, int index) {
        this.holder = holder;
        this.index = index;
    }

    @Override
    public Object handleResult(PendingTask result) {
        String id = (String)result.getResult();
        // Both casts throw ClassCastException unless the holder was built in mode 26 with a
        // service client and a scheduler triple.
        SharedPreferences preferences = ((ServiceClient)this.holder.primary).preferences;
        Executor executor = (Executor)((TripleHolder)this.holder.secondary).third;
        // commit writes to disk synchronously, so it runs on the background executor and the id is
        // returned without waiting for it.
        executor.execute(() -> preferences.edit().putLong(ServiceClient.LAST_USED, System.currentTimeMillis()).commit());
        return id;
    }
}
