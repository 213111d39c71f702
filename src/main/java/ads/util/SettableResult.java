package ads.util;

import com.google.common.util.concurrent.AbstractFuture;

/** A future completed or failed from outside. */
public class SettableResult extends AbstractFuture<Object> {
    public boolean complete(Object value) {
        // Returns false if the future is already complete. The first outcome wins.
        return set(value);
    }

    public boolean fail(Throwable exception) {
        return setException(exception);
    }
}
