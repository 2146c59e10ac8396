/*
 * Read-only Collection view over a short array whose elements count as unsigned 16-bit values and
 * are matched against UShort objects by their raw data. Queries read the array directly, iteration
 * goes through UShortArrayIterator over the same array, and the mutating methods throw
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public final class UShortArrayCollection implements Collection, KMappedMarker {

    public final short[] storage;

    /**
     * The array is kept, not copied, so the caller's later writes show through size, contains and
     * iteration.
     */
    public UShortArrayCollection(short[] storage) {
        this.storage = storage;
    }

    public final boolean add(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final boolean contains(Object obj) {
        // Anything that is not a UShort, null included, is never contained.
        if (!(obj instanceof UShort)) {
            return false;
        }
        short value = ((UShort) obj).data;
        short[] values = this.storage;
        Intrinsics.checkNotNullParameter(values, "<this>");
        // Linear search for the unboxed value
        for (short element : values) {
            // Matching is on raw bits, so storage holding -1 contains the UShort whose data is -1,
            // which is 65535 unsigned.
            if (element == value) {
                return true;
            }
        }
        return false;
    }

    public final boolean containsAll(Collection elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        Iterable iterable = elements;
        // An empty argument returns true without touching storage. Otherwise each element is found
        // by a full scan, so the cost is the argument size times the array length.
        if (!((Collection) iterable).isEmpty()) {
            for (Object next : iterable) {
                // A single non-UShort element makes the whole check false.
                if (!(next instanceof UShort)) {
                    return false;
                }
                short value = ((UShort) next).data;
                boolean found = false;
                for (short element : this.storage) {
                    if (element == value) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    return false;
                }
            }
            return true;
        }
        return true;
    }

    public final boolean equals(Object obj) {
        return (obj instanceof UShortArrayCollection) && Intrinsics.areEqual(this.storage, ((UShortArrayCollection) obj).storage);
    }

    public final int hashCode() {
        return Arrays.hashCode(this.storage);
    }

    public final boolean isEmpty() {
        return this.storage.length == 0;
    }

    public final Iterator iterator() {
        return new UShortArrayIterator(this.storage);
    }

    public final boolean remove(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final int size() {
        return this.storage.length;
    }

    public final Object[] toArray() {
        return BundleUtils.toArray(this);
    }

    public final String toString() {
        // Arrays.toString prints signed shorts, so an unsigned 65535 appears as -1.
        return "UShortArray(storage=" + Arrays.toString(this.storage) + ")";
    }

    public final Object[] toArray(Object[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        return BundleUtils.toArray(this, array);
    }
}
