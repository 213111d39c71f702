package ads.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;

/**
 * A runnable picked by its index. Case 12 (the only one here) is mode 26's daily task: with the
 * application context of the scheduler holder, it removes this app's id when it was last used over
 * 13 months ago, so that the next request makes a new one.
 */
public class IndexedRunnable implements Runnable {
    public final TripleHolder holder;
    public final int index;

    public IndexedRunnable(TripleHolder holder, int index) {
        this.holder = holder;
        this.index = index;
    }

    @Override
    public void run() {
        // holder.first must be a Context.
        SharedPreferences preferences = ((Context)this.holder.first).getSharedPreferences(ServiceClient.PREFERENCES, Context.MODE_PRIVATE);
        // Without a timestamp there is nothing to age out, so the id is kept.
        if (!preferences.contains(ServiceClient.LAST_USED)) return;
        Calendar limit = Calendar.getInstance();
        limit.add(Calendar.MONTH, -13);
        // An id last used exactly at the limit is kept. Only strictly older ones are removed.
        if (preferences.getLong(ServiceClient.LAST_USED, 0L) >= limit.getTimeInMillis()) return;
        // commit writes synchronously, and both keys go in the same edit.
        preferences.edit().remove(ServiceClient.ID).remove(ServiceClient.LAST_USED).commit();
    }
}
