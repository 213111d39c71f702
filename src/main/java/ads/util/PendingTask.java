package ads.util;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * A task that completes once, with a result or an exception. Continuations added before that run
 * when it completes; those added after run at once.
 */
public class PendingTask {
    private boolean done;
    private Object result;
    private Exception exception;
    private List<Runnable> waiting = new ArrayList<>();

    public void setResult(Object result) {
        finish(result, null);
    }

    public void setException(Exception exception) {
        finish(null, exception);
    }

    private void finish(Object result, Exception exception) {
        List<Runnable> ready;
        synchronized (this) {
            // A second completion throws, so a result cannot change after continuations have seen
            // it.
            if (this.done) throw new IllegalStateException("Task is already complete");
            this.done = true;
            this.result = result;
            this.exception = exception;
            // Continuations run after the lock is released, so a slow one does not block other
            // callers.
            ready = this.waiting;
            this.waiting = null;
        }
        for (Runnable runnable : ready) runnable.run();
    }

    /**
     * False both while the task is pending and after it fails.
     */
    public synchronized boolean isSuccessful() {
        return this.done && this.exception == null;
    }

    /** The result; a failed task throws its exception instead (a checked one wrapped). */
    public synchronized Object getResult() {
        if (this.exception instanceof RuntimeException) throw (RuntimeException)this.exception;
        // A checked exception is wrapped, so getResult needs no throws clause.
        if (this.exception != null) throw new RuntimeException(this.exception);
        return this.result;
    }

    /**
     * A new task that, once this one completes, is completed on the executor with the
     * continuation's answer, or with the exception the continuation throws.
     */
    public PendingTask continueWith(Executor executor, ResultContinuation continuation) {
        PendingTask next = new PendingTask();
        // Runs on the executor either way: queued until completion, or at once when the task is
        // already done.
        Runnable step = () -> executor.execute(() -> {
            Object answer;
            try {
                answer = continuation.handleResult(this);
            }
            catch (Exception exception) {
                next.setException(exception);
                return;
            }
            next.setResult(answer);
        });
        // The done check and the add share the lock, so no step can miss completion.
        synchronized (this) {
            if (!this.done) {
                this.waiting.add(step);
                return next;
            }
        }
        step.run();
        return next;
    }
}
