/*
 * Counts how many holders each table index has and turns those counts into per-table start and
 * stop changes. retainTables and releaseTables move the counts and set dirty when a table crosses
 * zero. drainChanges later compares each count with the state it last reported. Every method locks
 * on the instance.
 */
package unnamed;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class ObservedTableTracker {
    public final long[] counts;
    public boolean dirty;
    public final boolean[] states;
    public final int[] changes;

    public ObservedTableTracker(int count) {
        long[] timestamps = new long[count];
        counts = timestamps;
        boolean[] tagged = new boolean[count];
        states = tagged;
        int[] ids = new int[count];
        changes = ids;
    }

    public final int[] drainChanges() {
        synchronized (this) {
            if (dirty) {
                long[] counts = this.counts;
                int i = 0;
                // Example: count 2 with state false gives 1, count 0 with state true gives 2, and
                // an equal pair gives 0.
                for (long nextCount : counts) {
                    boolean countTag = nextCount > 0;
                    boolean tagged = states[i];
                    if (countTag != tagged) {
                        int verb = countTag ? 1 : 2;
                        changes[i] = verb;
                    } else {
                        changes[i] = 0;
                    }
                    states[i] = countTag;
                    ++i;
                }
                this.dirty = false;
                // A copy is returned so that the next drain can overwrite changes without touching
                // the caller's array; null means nothing crossed zero since the last drain.
                int[] clone = changes.clone();
                return clone;
            }
            return null;
        }
    }

    public final boolean retainTables(int... tableIds) {
        Intrinsics.checkNotNullParameter(tableIds, "tableIds");
        synchronized (this) {
            boolean retained = false;
            for (int id : tableIds) {
                long count = counts[id];
                counts[id] = count + 1;
                // Only a step from 0 to 1 reports a change; a table that is already held just
                // gains a count.
                if (count == 0) {
                    retained = true;
                    dirty = true;
                }
            }
            return retained;
        }
    }

    public final boolean releaseTables(int... tableIds) {
        Intrinsics.checkNotNullParameter(tableIds, "tableIds");
        synchronized (this) {
            boolean released = false;
            for (int id : tableIds) {
                long count = counts[id];
                counts[id] = count - 1;
                if (count == 1) {
                    released = true;
                    dirty = true;
                }
            }
            return released;
        }
    }

    public final void clearStates() {
        synchronized (this) {
            // With every state false, the next drain reports 1 for each table whose count is above
            // zero.
            Arrays.fill(states, false);
            dirty = true;
        }
    }
}
