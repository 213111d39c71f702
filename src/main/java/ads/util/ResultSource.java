package ads.util;

/** Something that fetches a result as a task. */
public interface ResultSource {
    /**
     * Returns a task instead of blocking. The result arrives through it.
     */
    PendingTask fetchResult();
}
