/*
 * Holds fixed-size byte segments that link into a circular doubly linked list. In each segment,
 * pos marks the first unread byte and limit marks the first free byte. The no-argument constructor
 * makes an owning segment with its own 8192-byte array, and only owning segments may be written
 * to. share() returns a non-owning view of the same array and flags both sides as shared. writeTo
 * moves bytes from this segment's unread range onto the end of a sink, compacting the sink first
 * when its tail lacks room.
 */
package unnamed;

import kotlin.collections.ArraysKt;

public final class BufferSegment {

    public final byte[] data;

    public final boolean owner;
    public boolean shared;
    public BufferSegment next;
    public BufferSegment prev;
    public int limit;
    public int pos;

    public BufferSegment() {
        this.data = new byte[8192];
        this.owner = true;
        this.shared = false;
    }

    public BufferSegment(byte[] data, int pos, int limit, boolean shared) {
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = shared;
        this.owner = false;
    }

    public final BufferSegment pop() {

        // When next is this segment itself, it is the only node in the ring, so removing it leaves
        // nothing and the method returns null.
        BufferSegment result = next == this ? null : next;
        prev.next = next;
        next.prev = prev;
        next = null;
        prev = null;
        return result;
    }

    /**
     * Links segment directly after this one; this segment must already be in a ring, because next
     * is dereferenced.
     */
    public final void push(BufferSegment segment) {
        segment.prev = this;
        segment.next = next;
        next.prev = segment;
        next = segment;
    }

    public final BufferSegment share() {
        // Flagging the original as well matters because the returned view reads the same array
        // range, so writeTo must not shift these bytes in place.
        shared = true;
        return new BufferSegment(data, pos, limit, true);
    }

    /**
     * Call method for write data to sink from this segment
     *
     * @param sink      destination segment
     * @param byteCount count of byte to write to @sink from this segment
     **/
    public final void writeTo(BufferSegment sink, int byteCount) {

        if (!sink.owner) {
            throw new IllegalStateException("only owner can write");
        }

        if (sink.limit + byteCount > 8192) {

            if (sink.shared) {

                throw new IllegalArgumentException();
            } else if ((sink.limit + byteCount) - sink.pos > 8192) {

                throw new IllegalArgumentException();
            } else {

                // not enough room at the end: move the sink's unread bytes to the front
                ArraysKt.copyInto(sink.data, sink.data, 0, sink.pos, sink.limit);
                sink.limit -= sink.pos;
                sink.pos = 0;
            }
        }

        // Reads from this segment's pos onward; the caller must keep byteCount within limit - pos,
        // as nothing here checks it.
        ArraysKt.copyInto(this.data, sink.data, sink.limit, pos, pos + byteCount);
        sink.limit += byteCount;
        pos += byteCount;
    }
}
