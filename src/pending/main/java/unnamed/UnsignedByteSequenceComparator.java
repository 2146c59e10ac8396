/*
 * Comparator for ByteSequence values: each argument must be a ByteSequence, and a null argument
 * fails at getClass with NullPointerException.
 */
package unnamed;

import java.util.Comparator;
import java.util.NoSuchElementException;

// Compares byte sequences lexicographically as unsigned bytes, then by length.
public final class UnsignedByteSequenceComparator implements Comparator {
    public final int compare(Object x0, Object x1) {
        ByteSequence first = (ByteSequence) x0;
        first.getClass();
        int size1 = first.size();
        ByteSequence second = (ByteSequence) x1;
        second.getClass();
        int size2 = second.size();

        int j = 0;
        for (int i = 0; i < size1 && j < size2; ++i, ++j) {
            if (i >= size1) {
                throw new NoSuchElementException();
            }

            // Masking with 255 reads the byte as 0 to 255, so byte -1 becomes 255 and sorts after
            // 127.
            Integer i1 = first.byteAt(i) & 255;
            if (j >= size2) {
                throw new NoSuchElementException();
            }

            Integer i2 = second.byteAt(j) & 255;
            int res = i1.compareTo(i2);
            if (res != 0) {
                return res;
            }
        }

        // Reached only when the shared prefix matches, so the shorter sequence sorts first, for
        // example {1} before {1, 2}.
        return Integer.valueOf(first.size()).compareTo(Integer.valueOf(second.size()));
    }
}
