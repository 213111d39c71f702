/*
 * Keeps the given names in order with their count; get throws past the end.
 */
package ads.util;

/** A fixed list of names. */
public class NameList {
    public final Object[] names;
    public final int count;

    public NameList(Object... names) {
        this.names = names;
        this.count = names.length;
    }

    public Object get(int index) {
        return this.names[index];
    }
}
