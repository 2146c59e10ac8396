/*
 * Base for read-only lists: every mutator throws UnsupportedOperationException, while equality,
 * hashing and searches are built on size() and the iterators. equals and hashCode follow the
 * java.util.List rules, so an instance compares equal to any List with the same elements in the
 * same order.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public abstract class ReadOnlyList extends ReadOnlyCollection implements List
{
    //每个VM分配的数组的最大限制
    private static final int maxArraySize = Integer.MAX_VALUE - 8;
    public static final ReadOnlyListCompanion Companion = new ReadOnlyListCompanion();

    @Override
    public final void add(final int index, final Object element)
    {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean addAll(final int index, final Collection elements)
    {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof List)) {
            return false;
        }
        ReadOnlyListCompanion companion = Companion;
        RuntimeChecks.checkParameter((Collection) obj, "other");
        // Sizes are compared first, so the paired loop never calls next past the end of the other
        // list. A size mismatch returns false without reading any elements.
        if (size() == ((Collection) obj).size()) {
            Iterator otherIterator = ((Collection) obj).iterator();
            Iterator iterator = this.iterator();
            while (iterator.hasNext()) {
                if (!RuntimeChecks.areEqual(iterator.next(), otherIterator.next())) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode()
    {
        Companion.getClass();
        Iterator iterator = this.iterator();
        // Starts at 1 and folds each element in as 31 * h + hash, with null counted as 0. An empty
        // list gives 1, and [x] gives 31 + x.hashCode().
        int i = 1;
        while (iterator.hasNext()) {
            Object next = iterator.next();
            i = (i * 31) + (next == null ? 0 : next.hashCode());
        }
        return i;
    }

    @Override
    public int indexOf(final Object o)
    {
        // Scans forward and returns the first position whose element matches by
        // RuntimeChecks.areEqual, or -1 when none does.
        Iterator iterator = this.iterator();
        int i1 = 0;
        while (iterator.hasNext()) {
            if (RuntimeChecks.areEqual(iterator.next(), o)) {
                return i1;
            }
            i1++;
        }
        return -1;
    }

    @Override
    public Iterator iterator()
    {
        return new SequenceIterator(this, 6);
    }

    @Override
    public int lastIndexOf(final Object o)
    {
        // Starts past the last element. After previous() returns a match, nextIndex() is that
        // element's index; for example, size 3 with the match at index 1 gives 1.
        ListIterator iterator = this.listIterator(size());
        while (iterator.hasPrevious()) {
            if (RuntimeChecks.areEqual(iterator.previous(), o)) {
                return iterator.nextIndex();
            }
        }
        return -1;
    }

    @Override
    public ListIterator listIterator()
    {
        return new ReadOnlyListIterator(this, 0);
    }

    @Override
    public final Object remove(final int index)
    {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object set(final int index, final Object element)
    {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final List subList(final int fromIndex, final int toIndex)
    {
        // Passes both bounds to ReadOnlySubList without checking them here.
        return new ReadOnlySubList(this, fromIndex, toIndex);
    }

    @Override
    public ListIterator listIterator(final int index)
    {
        return new ReadOnlyListIterator(this, index);
    }
}
