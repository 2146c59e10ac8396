/*
 * The four fields serve two unrelated uses. As an int deque, addLast, get and size work through
 * the fields. As a list of position and distance pairs, collectPrefetchPositions fills elements,
 * mask counts pairs, and tail and head are only read as inputs to manager.i.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

// Used either as a growable int ring buffer (kind != 1) or as a prefetch position registry (kind == 1)
public final class PrefetchPositions {
    public int tail;
    public int head;
    public int mask;
    public int[] elements;

    public PrefetchPositions(int kind) {
        // Capacity 8 is already a power of two, so the bitCount test passes and mask is 7; kind 1
        // leaves elements null and mask 0.
        if (kind != 1) {
            int capacity = 8;
            if (Integer.bitCount(8) != 1) {
                capacity = Integer.highestOneBit(7) << 1;
            }
            this.mask = capacity - 1;
            this.elements = new int[capacity];
        }
    }

    public final void addLast(int value) {
        int[] array = this.elements;
        int oldHead = this.head;
        array[oldHead] = value;
        int newHead = this.mask & (oldHead + 1);
        this.head = newHead;
        int oldTail = this.tail;
        // Head reaching tail right after a write means every slot is used. Doubling unrolls the
        // ring: with capacity 8 and tail 3, slots 3..7 move to 0..4 and slots 0..2 move to 5..7,
        // then tail is 0, head is 8 and mask is 15.
        if (newHead == oldTail) {
            int length = array.length;
            int rightPart = length - oldTail;
            int newCapacity = length << 1;
            // A capacity of 2^30 doubles to a negative int, which is reported here instead of
            // allocating.
            if (newCapacity < 0) {
                throw new RuntimeException("Max array capacity exceeded");
            }
            int[] grown = new int[newCapacity];
            System.arraycopy(array, oldTail, grown, 0, rightPart);
            System.arraycopy(this.elements, 0, grown, rightPart, this.tail);
            this.elements = grown;
            this.tail = 0;
            this.head = length;
            this.mask = newCapacity - 1;
        }
    }

    public final void addPrefetchPosition(int position, int distance) {
        if (position < 0) {
            throw new IllegalArgumentException("Layout positions must be non-negative");
        }
        if (distance < 0) {
            throw new IllegalArgumentException("Pixel distance must be non-negative");
        }
        // Pair n occupies slots 2n and 2n+1. The first call allocates 4 slots filled with -1, and
        // the third pair (slot 4) grows the array to 8.
        int slot = this.mask * 2;
        int[] array = this.elements;
        if (array == null) {
            int[] created = new int[4];
            this.elements = created;
            Arrays.fill(created, -1);
        } else if (slot >= array.length) {
            int[] grown = new int[slot * 2];
            this.elements = grown;
            System.arraycopy(array, 0, grown, 0, array.length);
        }
        int[] current = this.elements;
        current[slot] = position;
        current[slot + 1] = distance;
        this.mask++;
    }

    public final void collectPrefetchPositions(RecyclerView recyclerView, boolean nested) {
        this.mask = 0;
        int[] array = this.elements;
        if (array != null) {
            Arrays.fill(array, -1);
        }
        rj4 manager = recyclerView.S;
        // When recyclerView.R is null, there is no manager or manager.i is false, no pairs are
        // collected and the count stays 0.
        if (recyclerView.R == null || manager == null || !manager.i) {
            return;
        }
        if (nested) {
            if (!recyclerView.J.g()) {
                manager.j(recyclerView.R.a(), this);
            }
        } else if (!recyclerView.N()) {
            manager.i(this.tail, this.head, recyclerView.M0, this);
        }
        int count = this.mask;
        // Only a count larger than the stored manager.j is recorded, together with the nested
        // flag, before recyclerView.s.n() is called.
        if (count > manager.j) {
            manager.j = count;
            manager.k = nested;
            recyclerView.s.n();
        }
    }

    public final int get(int index) {
        if (index < 0 || index >= size()) {
            throw new ArrayIndexOutOfBoundsException();
        }
        int[] array = this.elements;
        int start = this.tail;
        // Indexes wrap from tail: with tail 6 and mask 7, index 3 reads slot 1.
        return array[this.mask & (index + start)];
    }

    public final int size() {
        // Masking keeps the difference non-negative after head wraps below tail; for example head
        // 2, tail 6 and mask 7 give 4.
        return (this.head - this.tail) & this.mask;
    }
}
