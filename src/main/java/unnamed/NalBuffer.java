/*
 * Accumulates byte ranges into a growable buffer, but only while started is set; appends made
 * before that are dropped.
 */
package unnamed;

import java.util.Arrays;

public final class NalBuffer {
    public static final byte[] START_CODE = {0, 0, 1};
    public int length;
    public int prefixLength;
    public int sequenceNumber;
    public boolean started;
    public byte[] buffer;

    public final void appendBytes(int offset, byte[] data, int limit) {
        if (!started) {
            return;
        }
        // limit is exclusive, so offset 4 and limit 10 copy 6 bytes.
        int count = limit - offset;
        byte[] current = this.buffer;
        int capacity = current.length;
        int used = this.length;
        // Growth doubles the needed size. With 100 bytes used and 20 new bytes on a 64-byte array,
        // it allocates 240 bytes, so repeated appends rarely copy.
        if (capacity < used + count) {
            current = Arrays.copyOf(current, (used + count) * 2);
        }
        this.buffer = current;
        System.arraycopy(data, offset, this.buffer, this.length, count);
        this.length += count;
    }
}
