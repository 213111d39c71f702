package ads.util;

/**
 * An OutcomeCallback picked by its index. Case 24 (the only one here) hands the value or failure
 * on to the OutcomeCallback (second) given to scheduleTask of the MultiHolder (first).
 */
public class IndexedCallback implements OutcomeCallback {
    public final int index;
    public final Object first;
    public final Object second;

    public IndexedCallback(int index, Object first, Object second) {
        this.index = index;
        this.first = first;
        this.second = second;
    }

    /**
     * second must be an OutcomeCallback. The failure passes on unchanged.
     */
    @Override
    public void onFailure(Throwable throwable) {
        ((OutcomeCallback)this.second).onFailure(throwable);
    }

    /**
     * The value passes on unchanged, on the thread that calls this.
     */
    @Override
    public void onMessage(Object message) {
        ((OutcomeCallback)this.second).onMessage(message);
    }
}
