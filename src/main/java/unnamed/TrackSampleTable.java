package unnamed;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.mp4.Track;

/**
 * Table of sample data (timestamps and element locations).
 */
public final class TrackSampleTable {

    /**
     * The track corresponding to this sample table.
     */
    public final Track track;
    /**
     * The duration of the track, in microseconds.
     */
    public final long durationUs;
    /**
     * Sample offsets in bytes.
     */
    public final long[] offsets;
    /**
     * Sample sizes in bytes.
     */
    public final int[] sizes;
    /**
     * The size of the largest sample.
     */
    public final int maxSampleSize;
    /**
     * Sample timestamps in microseconds.
     */
    public final long[] timesUs;
    /**
     * Sample flags.
     */
    public final int[] flags;
    /**
     * The number of samples in the table.
     */
    public final int sampleCount;

    public TrackSampleTable(Track track, long[] offsets, int[] sizes, int maxSampleSize,
                            long[] timestamps, int[] flags, long durationUs) {
        // All four arrays must have one entry per sample. sampleCount is taken from offsets.
        Assertions.checkArgument(sizes.length == timestamps.length);
        Assertions.checkArgument(offsets.length == timestamps.length);
        Assertions.checkArgument(flags.length == timestamps.length);
        this.track = track;
        this.offsets = offsets;
        this.sizes = sizes;
        this.maxSampleSize = maxSampleSize;
        this.timesUs = timestamps;
        this.flags = flags;
        this.durationUs = durationUs;
        this.sampleCount = offsets.length;
        if (flags.length > 0) {
            // The last sample always gets bit 0x20000000. This writes into the caller's flags
            // array, which is stored as is.
            this.flags[flags.length - 1] |= 0x20000000;
        }
    }

    /**
     * Returns the index of the first synchronization sample at or after the given
     * timestamp, if one is available.
     *
     * @param timeUs                The timestamp.
     * @return The index of the first synchronization sample at or after the given timestamp, or
     * -1 if no synchronization sample is available.
     */
    public final int findNextKeyframe(long timeUs) {
        // Bit 1 marks a key frame. For example, if the search starts at index 2 and only samples 0
        // and 3 have bit 1 set, the result is 3.
        int startIndex = Util.binarySearchCeil(timesUs, timeUs, true, false);
        for (int i = startIndex; i < timesUs.length; i++) {
            // key frame flag
            if ((flags[i] & 1) != 0) {
                return i;
            }
        }
        return -1;
    }
}
