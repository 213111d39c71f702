/*
 * Wraps an ExecutorService in Guava's listening decorator so the given pool runs both plain
 * runnables and callables. Submitted callables return futures that callers can attach listeners
 * to.
 */
package ads.util;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/** Runs work on a thread pool; submitted work gives a ListenableFuture. */
public class BackgroundExecutor implements Executor {
    public final ListeningExecutorService service;

    public BackgroundExecutor(ExecutorService pool) {
        // Both execute and submit go through this decorator, so the pool does all the work.
        this.service = MoreExecutors.listeningDecorator(pool);
    }

    @Override
    public void execute(Runnable runnable) {
        this.service.execute(runnable);
    }

    public ListenableFuture submit(Callable callable) {
        return this.service.submit(callable);
    }
}
