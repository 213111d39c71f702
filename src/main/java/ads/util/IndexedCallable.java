package ads.util;

import java.util.concurrent.Callable;

/** A callable picked by its index. Case 6 (the only one here) calls the RequestSource it holds. */
public class IndexedCallable implements Callable {
    public final Object value;
    public final int index;

    public IndexedCallable(Object value, int index) {
        this.value = value;
        this.index = index;
    }

    @Override
    public Object call() throws Exception {
        // The cast ignores index, so value must be a RequestSource. Its exceptions pass through.
        return ((RequestSource)this.value).get();
    }
}
