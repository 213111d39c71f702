package ads.util;

/** Told when a task has completed. */
public interface CompletionListener {
    /**
     * getResult throws for a failed task, so check isSuccessful first.
     */
    void onComplete(PendingTask result);
}
