package ads.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Executors for task continuations. */
public class TaskExecutors {
    /** Runs on the main thread. */
    public static final Executor DEFAULT = runnable -> new Handler(Looper.getMainLooper()).post(runnable);
}
