/*
 * Seek index over chunks held in four parallel arrays: sizes, byte offsets, durations and start
 * times. The chunk count comes from sizes, so the other arrays must be at least that long.
 */
package unnamed;

import java.util.Arrays;

public final class ChunkIndex implements d25 {
    public final int[] sizes;
    public final long[] offsets;
    public final long[] durationsUs;
    public final long[] timesUs;
    public final int chunkCount;
    public final long durationUs;

    public ChunkIndex(int[] sizes, long[] offsets, long[] durationsUs, long[] timesUs) {
        this.sizes = sizes;
        this.offsets = offsets;
        this.durationsUs = durationsUs;
        this.timesUs = timesUs;
        int length = sizes.length;
        this.chunkCount = length;
        // Total duration is the last chunk's start plus its duration, for example 2,000,000 +
        // 500,000 = 2,500,000; with no chunks it is 0.
        if (length > 0) {
            this.durationUs = durationsUs[length - 1] + timesUs[length - 1];
        } else {
            this.durationUs = 0L;
        }
    }

    @Override
    public final boolean f() {
        return true;
    }

    @Override
    public final c25 h(long timeUs) {
        long[] times = this.timesUs;
        int chunk = gd6.f(times, timeUs, true);
        long chunkTimeUs = times[chunk];
        long[] offsets = this.offsets;
        f25 seekPoint = new f25(chunkTimeUs, offsets[chunk]);
        // When the chosen chunk starts at or after timeUs, or is the last chunk, both points are
        // the same. Otherwise the second point is the next chunk's time and offset, so the pair
        // brackets timeUs.
        if (chunkTimeUs >= timeUs || chunk == this.chunkCount - 1) {
            return new c25(seekPoint, seekPoint);
        }
        int next = chunk + 1;
        return new c25(seekPoint, new f25(times[next], offsets[next]));
    }

    @Override
    public final long i() {
        return this.durationUs;
    }

    public final String toString() {
        return "ChunkIndex(length=" + this.chunkCount + ", sizes=" + Arrays.toString(this.sizes) + ", offsets=" + Arrays.toString(this.offsets) + ", timeUs=" + Arrays.toString(this.timesUs) + ", durationsUs=" + Arrays.toString(this.durationsUs) + ")";
    }
}
