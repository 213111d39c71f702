package ads.util;

import java.util.Collections;
import java.util.Map;

/**
 * A map of state values; two ValueMaps are equal when their entries are.
 */
public class ValueMap {
    /**
     * Wraps an immutable map, so writing to its entries throws UnsupportedOperationException.
     */
    public static final ValueMap EMPTY = new ValueMap(Collections.emptyMap());
    public Map entries;

    public ValueMap(Map entries) {
        this.entries = entries;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ValueMap && this.entries.equals(((ValueMap)other).entries);
    }

    @Override
    public int hashCode() {
        // Hashes the entries alone, to stay consistent with equals.
        return this.entries.hashCode();
    }
}
