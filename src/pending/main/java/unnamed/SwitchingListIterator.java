/*
 * A ListIterator serving four kinds of source: three list types whose items list supplies a
 * standard ListIterator that each navigation call forwards to, and a plain array walked with its
 * own cursor. Each method switches on kind, with the array in the default branch. Every mutating
 * call throws, so no source can be changed through this iterator.
 */
package unnamed;

import java.util.ListIterator;

public final class SwitchingListIterator implements ListIterator {
    // 0 to 2: read-only iterator over a string list, 3: cursor over an array
    public final int kind;
    /**
     * Cursor into the array for kind 3; for the list kinds it keeps only the starting index, since
     * navigation reads the delegate's own index.
     */
    public int position;
    /**
     * A ListIterator for kinds 0 to 2, an Object array for kind 3.
     */
    public final Object delegate;

    /**
     * The delegate starts at position, so the first next returns the items element at that index;
     * a position outside the list makes listIterator throw IndexOutOfBoundsException.
     */
    public SwitchingListIterator(UnmodifiableStringList list, int position) {
        kind = 1;
        this.position = position;
        delegate = list.items.listIterator(position);
    }

    public SwitchingListIterator(ReadOnlyStringList list, int position) {
        kind = 2;
        this.position = position;
        delegate = list.items.listIterator(position);
    }

    public SwitchingListIterator(StringListView list, int position) {
        kind = 0;
        this.position = position;
        delegate = list.items.listIterator(position);
    }

    /**
     * The array is used in place, not copied, and position is not checked against its length.
     */
    public SwitchingListIterator(ArrayBackedList owner, Object[] delegate, int position) {
        kind = 3;
        this.delegate = delegate;
        this.position = position;
    }

    /**
     * Always throws UnsupportedOperationException, but for kinds 0 to 2 the argument is cast to
     * String first, so a non-String argument throws ClassCastException instead.
     */
    @Override
    public final void add(Object o) {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                String value = (String) o;
                switch (kind) {
                    case 0:
                        throw new UnsupportedOperationException();
                    default:
                        throw new UnsupportedOperationException();
                }
            }
            case 1: {
                String value = (String) o;
                throw new UnsupportedOperationException();
            }
            case 2: {
                String value = (String) o;
                switch (kind) {
                    case 0:
                        throw new UnsupportedOperationException();
                    default:
                        throw new UnsupportedOperationException();
                }
            }
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                return ((ListIterator) this.delegate).hasNext();
            case 1:
                return ((ListIterator) this.delegate).hasNext();
            case 2:
                return ((ListIterator) this.delegate).hasNext();
            default:
                // For the array, more elements remain while the cursor is below the length; with
                // three elements, positions 0 to 2 give true and 3 gives false.
                return this.position < ((Object[]) this.delegate).length;
        }
    }

    @Override
    public final boolean hasPrevious() {
        switch (this.kind) {
            case 0:
                return ((ListIterator) this.delegate).hasPrevious();
            case 1:
                return ((ListIterator) this.delegate).hasPrevious();
            case 2:
                return ((ListIterator) this.delegate).hasPrevious();
            default:
                // For the array, any cursor above 0 has a previous element.
                return this.position > 0;
        }
    }

    @Override
    public final Object next() {
        int kind = this.kind;
        // List elements are cast to String, so a non-String element throws ClassCastException.
        switch (kind) {
            case 0: {
                String value;
                switch (kind) {
                    case 0:
                        value = (String) ((ListIterator) this.delegate).next();
                        break;
                    default:
                        value = (String) ((ListIterator) this.delegate).next();
                        break;
                }
                return value;
            }
            case 1:
                return (String) ((ListIterator) this.delegate).next();
            case 2: {
                String value;
                switch (kind) {
                    case 0:
                        value = (String) ((ListIterator) this.delegate).next();
                        break;
                    default:
                        value = (String) ((ListIterator) this.delegate).next();
                        break;
                }
                return value;
            }
            default:
                // Returns the element at the cursor and then advances it: from position 0 the call
                // returns element 0 and leaves 1; at the end the array access throws
                // ArrayIndexOutOfBoundsException rather than NoSuchElementException.
                return ((Object[]) this.delegate)[this.position++];
        }
    }

    @Override
    public final int nextIndex() {
        switch (this.kind) {
            case 0:
                return ((ListIterator) this.delegate).nextIndex();
            case 1:
                return ((ListIterator) this.delegate).nextIndex();
            case 2:
                return ((ListIterator) this.delegate).nextIndex();
            default:
                // For the array, nextIndex is the cursor itself and previousIndex one less, so at
                // position 0 they are 0 and -1.
                return this.position;
        }
    }

    @Override
    public final Object previous() {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                String value;
                switch (kind) {
                    case 0:
                        value = (String) ((ListIterator) this.delegate).previous();
                        break;
                    default:
                        value = (String) ((ListIterator) this.delegate).previous();
                        break;
                }
                return value;
            }
            case 1:
                return (String) ((ListIterator) this.delegate).previous();
            case 2: {
                String value;
                switch (kind) {
                    case 0:
                        value = (String) ((ListIterator) this.delegate).previous();
                        break;
                    default:
                        value = (String) ((ListIterator) this.delegate).previous();
                        break;
                }
                return value;
            }
            default:
                // Steps the cursor back before reading, so next then previous returns the same
                // element twice and restores the cursor; at position 0 it throws
                // ArrayIndexOutOfBoundsException.
                return ((Object[]) this.delegate)[--this.position];
        }
    }

    @Override
    public final int previousIndex() {
        switch (this.kind) {
            case 0:
                return ((ListIterator) this.delegate).previousIndex();
            case 1:
                return ((ListIterator) this.delegate).previousIndex();
            case 2:
                return ((ListIterator) this.delegate).previousIndex();
            default:
                return this.position - 1;
        }
    }

    /**
     * Removal is refused for every kind.
     */
    @Override
    public final void remove() {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            case 1:
                throw new UnsupportedOperationException();
            case 2:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Like add, throws UnsupportedOperationException for every kind, after a String cast for kinds
     * 0 to 2 that throws ClassCastException on other values.
     */
    @Override
    public final void set(Object o) {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                String value = (String) o;
                switch (kind) {
                    case 0:
                        throw new UnsupportedOperationException();
                    default:
                        throw new UnsupportedOperationException();
                }
            }
            case 1: {
                String value = (String) o;
                throw new UnsupportedOperationException();
            }
            case 2: {
                String value = (String) o;
                switch (kind) {
                    case 0:
                        throw new UnsupportedOperationException();
                    default:
                        throw new UnsupportedOperationException();
                }
            }
            default:
                throw new UnsupportedOperationException();
        }
    }
}
