package ads.util;

/** Turns a completed task into the answer of the task that continues it. */
public interface ResultContinuation {
    /**
     * Gets the completed task, whose getResult rethrows a failure. An exception thrown here fails
     * the next task.
     */
    Object handleResult(PendingTask result);
}
