/*
 * Instances come from one shared static pool. obtain() makes a new instance whenever the pool
 * returns null.
 */
package unnamed;

public final class PooledSegment {
    public static final SegmentPool pool = new SegmentPool(20, 1);
    public int limit;
    public HolderInfo next;
    public HolderInfo prev;

    public static PooledSegment obtain() {
        PooledSegment segment = (PooledSegment) pool.acquire();
        return segment == null ? new PooledSegment() : segment;
    }
}
