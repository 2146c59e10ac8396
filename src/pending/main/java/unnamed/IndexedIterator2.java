/*
 * Wraps an iterator in one of two read-only modes set by the constructor. Mode 0 pairs each
 * element with its running index, starting at 0. Mode 1 skips the first count elements of a source
 * and yields the rest unchanged.
 */
package unnamed;

import java.util.Iterator;

public final class IndexedIterator2 implements Iterator, IteratorMarker {

    public final int mode;
    public final Iterator iterator;
    /**
     * In mode 0 it is the next index to hand out; in mode 1 it is the number of elements still to
     * skip, counted down lazily.
     */
    public int index;

    public IndexedIterator2(Iterator iterator) {
        mode = 0;
        KotlinChecks.checkNotNullParameter(iterator, "iterator");
        this.iterator = iterator;
    }

    public IndexedIterator2(IterableWithCount source) {
        mode = 1;
        this.iterator = source.items.iterator();
        this.index = source.count;
    }

    @Override
    public final boolean hasNext() {
        switch (mode) {
            case 0:
                return this.iterator.hasNext();
            default:
                // skip the leading elements that are still to be dropped
                while (this.index > 0 && this.iterator.hasNext()) {
                    this.iterator.next();
                    this.index--;
                }
                return this.iterator.hasNext();
        }
    }

    @Override
    public final Object next() {
        switch (mode) {
            case 0:
                {
                    int current = this.index;
                    this.index = current + 1;
                    // The index goes negative only after passing Integer.MAX_VALUE, which is
                    // reported as an index overflow before the element is taken.
                    if (current < 0) {
                        CollectionErrors.throwIndexOverflow();
                        throw null;
                    }
                    Object item = this.iterator.next();
                    return new IndexedItem(current, item);
                }
            default:
                // Skipping is repeated here, so next works without a prior hasNext. For example,
                // count 2 over a, b, c returns c first.
                while (this.index > 0 && this.iterator.hasNext()) {
                    this.iterator.next();
                    this.index--;
                }
                return this.iterator.next();
        }
    }

    @Override
    public final void remove() {
        // Both modes refuse removal.
        if (mode != 0) {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
