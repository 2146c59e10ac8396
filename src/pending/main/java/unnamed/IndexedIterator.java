/*
 * Iterator base whose next works only on a RangeIterator: it returns source elements from index up
 * to end (exclusive) and advances index, and removal is unsupported.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class IndexedIterator implements Iterator {
    @Override
    public final Object next() {
        RangeIterator rangeIterator = (RangeIterator) this;
        int i = rangeIterator.index;
        if (i >= rangeIterator.end) {
            throw new NoSuchElementException();
        }
        rangeIterator.index = i + 1;
        return rangeIterator.source.elementAt(i);
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
