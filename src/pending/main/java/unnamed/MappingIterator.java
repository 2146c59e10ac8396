/*
 * Read-only iterator over a MappedSequence. It walks the source ElementSequence and applies the
 * sequence's transform to each element as next is called.
 */
package unnamed;

import java.util.Iterator;

public final class MappingIterator
        implements Iterator<Object>, MappedMarker
{

    public final MappedSequence sequence;
    public final Iterator iterator;

    public MappingIterator(MappedSequence sequence) {
        this.sequence = sequence;
        iterator = ((ElementSequence) sequence.source).iterator();
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return iterator.hasNext();
    }

    @Override // java.util.Iterator
    public final Object next() {
        // The transform runs on demand, once per call, so a fresh iterator transforms the same
        // elements again.
        return sequence.transform.invoke(iterator.next());
    }

    @Override // java.util.Iterator
    public final void remove() {
        // Removal always throws, so iterating never changes the source.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
