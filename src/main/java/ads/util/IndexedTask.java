package ads.util;

import com.google.common.util.concurrent.Futures;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * A runnable picked by its index. Case 0: once the future (first) is done, its value or failure
 * goes to the OutcomeCallback (second). Case 23: the ListenerAction (second) notifies the listener
 * of the MultiHolder (first).
 */
public class IndexedTask implements Runnable {
    public final int index;
    public final Object first;
    public final Object second;

    public IndexedTask(int index, Object first, Object second) {
        this.index = index;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (this.index) {
            case 0: {
                OutcomeCallback callback = (OutcomeCallback)this.second;
                Object value;
                try {
                    // getDone throws if the future is not finished, so this must run only after
                    // completion.
                    value = Futures.getDone((Future)this.first);
                }
                catch (ExecutionException exception) {
                    // The cause is unwrapped, so the callback sees the task's own exception.
                    callback.onFailure(exception.getCause());
                    return;
                }
                // A cancelled future throws CancellationException out of run, and the callback is
                // never told.
                callback.onMessage(value);
                return;
            }
            case 23: {
                ((ListenerAction)this.second).notifyListener(((MultiHolder)this.first).secondary);
                return;
            }
            default:
                // Any other index is a programming error.
                throw new IllegalStateException("Unknown case " + this.index);
        }
    }
}
