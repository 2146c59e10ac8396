/*
 * Orders Long values ascending and returns only -1, 0 or 1, for example -1 for (3L, 7L); a
 * non-Long argument throws ClassCastException.
 */
package unnamed;

import java.util.Comparator;

public final class AscendingLongComparator implements Comparator {
    public static final AscendingLongComparator INSTANCE = new AscendingLongComparator();

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        long longValue = ((Long) obj).longValue();
        long longValue2 = ((Long) obj2).longValue();
        return longValue < longValue2 ? -1 : longValue == longValue2 ? 0 : 1;
    }
}
