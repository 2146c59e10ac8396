package unnamed;

import com.google.common.collect.ImmutableList;

import java.util.List;

public final class TimeWindow {

    public final ImmutableList items;

    public final long durationUs;

    public final long startTimeUs;

    public final long endTimeUs;

    /**
     * Times are in microseconds. For example, duration 5000000 and start 1000000 give end 6000000.
     */
    public TimeWindow(List items, long durationUs, long startTimeUs) {
        super();
        // The list is passed through li2.s rather than stored directly.
        this.items = ImmutableList.copyOf(items);
        this.durationUs = durationUs;
        this.startTimeUs = startTimeUs;
        // Long.MIN_VALUE + 1 marks an unset time; the end is only known when both parts are set
        this.endTimeUs = durationUs == -9223372036854775807L || startTimeUs == -9223372036854775807L
            ? -9223372036854775807L
            : durationUs + startTimeUs;
    }
}
