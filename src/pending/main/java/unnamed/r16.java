/*
 * Pairs a track group with a list of track indices, checked to lie in range, and writes both into
 * a Bundle under the keys "0" and "1", which are 0 and 1 in base 36. Equality needs the same class
 * and equal group and indices, and the hash combines both fields.
 */
package unnamed;

import android.os.Bundle;

import java.util.Collections;
import java.util.List;

public final class r16 implements w10 {
    public static final String FIELD_TRACK;
    public static final String FIELD_TRACK_INDICES;
    public final a16 mediaTrackGroup;
    public final li2 trackIndices;

    static {
        // triggers class initialization
        int i = gd6.a;
        FIELD_TRACK = Integer.toString(0, 36);
        FIELD_TRACK_INDICES = Integer.toString(1, 36);
    }

    public r16(a16 trackGroup, List list) {
        // An empty list is accepted; otherwise the smallest index must be at least 0 and the
        // largest below trackGroup.e, so with e = 3 the list [0, 2] passes and [3] throws.
        if (!list.isEmpty() && (((Integer) Collections.min(list)).intValue() < 0 || ((Integer) Collections.max(list)).intValue() >= trackGroup.e)) {
            throw new IndexOutOfBoundsException();
        }
        this.mediaTrackGroup = trackGroup;
        this.trackIndices = li2.s(list);
    }

    @Override
    public final Bundle a() {
        Bundle bundle = new Bundle();
        bundle.putBundle(FIELD_TRACK, this.mediaTrackGroup.a());
        bundle.putIntArray(FIELD_TRACK_INDICES, Checks.toIntArray(this.trackIndices));
        return bundle;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj != null && r16.class == obj.getClass() && this.mediaTrackGroup.equals(((r16) obj).mediaTrackGroup) && this.trackIndices.equals(((r16) obj).trackIndices);
    }

    public final int hashCode() {
        // The group's hash plus 31 times the indices' hash: a group hash of 5 and an indices hash
        // of 2 give 67.
        return this.mediaTrackGroup.hashCode() + (this.trackIndices.hashCode() * 31);
    }
}
