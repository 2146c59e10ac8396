/*
 * Live view that reads through to its MultiMapStore for iteration, membership and size, and holds
 * only a reference to the store.
 */
package unnamed;

import java.util.Iterator;

/**
 * Values view of a {@link MultiMapStore}.
 */
public final class MultimapValues extends ValueCollection {

    private final transient MultiMapStore multimap;

    public MultimapValues(MultiMapStore multimap) {
        this.multimap = multimap;
    }

    @Override
    public MultimapIterator iterator() {
        return new MultimapValueIterator(this.multimap);
    }

    @Override
    public boolean contains(Object value) {
        return multimap.containsValue(value);
    }

    /**
     * Copies the value collection of each key in the map's value order, feeding the offset each
     * copy returns into the next, and returns the final offset.
     */
    @Override
    public int copyInto(int offset, Object[] array) {
        Iterator iterator = this.multimap.map.values().iterator();
        while (iterator.hasNext()) {
            offset = ((ValueCollection) iterator.next()).copyInto(offset, array);
        }

        return offset;
    }

    /**
     * Reads the store's size field instead of summing the per-key collections.
     */
    @Override
    public int size() {
        return multimap.size;
    }

    private static final long serialVersionUID = 0L;
}
