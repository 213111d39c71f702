package ads.util;

import java.util.concurrent.Executor;

/** Executors for callbacks. */
public class CallbackExecutors {
    /** Runs on the calling thread. */
    public static final Executor SHARED = Runnable::run;
}
