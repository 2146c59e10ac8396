/*
 * Iterator with three kinds set by the constructor. Kind 0 walks the entries of an s2's map s,
 * returns owner.d(entry) and keeps the entry's value collection. Kind 1 walks a u2's entries and
 * returns their keys. Kind 2 walks an a3's collection k, using a list iterator when k is a List,
 * and on each call checks that k is still the collection captured at construction. In kinds 0 and
 * 1, remove() deletes the entry through the delegate, then clears that entry's value collection
 * and resets current.
 */
package unnamed;

import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public class CollectionIterator implements Iterator {
    /**
     * Set by the constructor to 0, 1 or 2, and picks the branch in every method.
     */
    public final int kind;
    public final Object owner;
    /**
     * Kind 0 holds the last value collection and kind 1 the last entry, each null until next() and
     * again after remove(); kind 2 holds the collection snapshot from construction.
     */
    public Object current;
    public final Iterator delegate;

    /**
     * owner.d() runs first, and the comparison is by identity, so swapping k for another
     * collection throws even when the contents are equal.
     */
    public final void checkForComodification() {
        ((a3) this.owner).d();
        if (((a3) this.owner).k != (Collection) this.current) {
            throw new ConcurrentModificationException();
        }
    }

    @Override
    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                return ((Iterator) this.delegate).hasNext();
            case 1:
                return ((Iterator) this.delegate).hasNext();
            default:
                checkForComodification();
                return ((Iterator) this.delegate).hasNext();
        }
    }

    @Override
    public final Object next() {
        int i = this.kind;
        Iterator it = (Iterator) this.delegate;
        switch (i) {
            case 0:
                Map.Entry entry = (Map.Entry) it.next();
                this.current = (Collection) entry.getValue();
                return ((s2) this.owner).d(entry);
            case 1:
                this.current = (Map.Entry) it.next();
                return ((Map.Entry) this.current).getKey();
            default:
                checkForComodification();
                return it.next();
        }
    }

    @Override
    public final void remove() {
        int i = this.kind;
        boolean z = false;
        Object obj = this.owner;
        Iterator it = (Iterator) this.delegate;
        switch (i) {
            case 0:
                if (this.current != null) {
                    z = true;
                }
                kc7.l("no calls to next() since the last call to remove()", z);
                it.remove();
                // The size is read before clear(), so d3.o receives how many values the removed
                // entry held; a collection of 3 passes 3.
                d3.o(((s2) obj).I, ((Collection) this.current).size());
                ((Collection) this.current).clear();
                // Back at null, a second remove() before another next() passes false to kc7.l.
                this.current = null;
                return;
            case 1:
                if (this.current != null) {
                    z = true;
                }
                kc7.l("no calls to next() since the last call to remove()", z);
                // The value collection is taken from current before it.remove() runs.
                Collection collection = (Collection) ((Map.Entry) this.current).getValue();
                it.remove();
                d3.o(((u2) obj).s, collection.size());
                collection.clear();
                this.current = null;
                return;
            default:
                it.remove();
                a3 wrapped = (a3) obj;
                // No comodification check runs before this removal; d3.m gets wrapped.J, and then
                // wrapped.e() is called.
                d3.m(wrapped.J);
                wrapped.e();
                return;
        }
    }

    public CollectionIterator(a3 wrapped, ListIterator listIterator) {
        this.kind = 2;
        this.owner = wrapped;
        // checkForComodification compares against the snapshot taken here.
        this.current = wrapped.k;
        this.delegate = listIterator;
    }

    public CollectionIterator(u2 map, Iterator it) {
        this.kind = 1;
        this.owner = map;
        this.delegate = it;
    }

    public CollectionIterator(s2 map) {
        this.kind = 0;
        this.owner = map;
        this.delegate = map.s.entrySet().iterator();
    }

    public CollectionIterator(a3 wrapped) {
        this.kind = 2;
        this.owner = wrapped;
        Collection collection = wrapped.k;
        this.current = collection;
        this.delegate = collection instanceof List ? ((List) collection).listIterator() : collection.iterator();
    }
}
