package ads.util;

import java.util.function.Supplier;

/** A supplier picked by its index. Case 16 (the only one here) supplies the config it holds. */
public class IndexedSupplier implements Supplier {
    public final Object value;
    public final int index;

    public IndexedSupplier(Object value, int index) {
        this.value = value;
        this.index = index;
    }

    @Override
    public Object get() {
        // Returns the same object each time, not a copy.
        return this.value;
    }
}
