/*
 * Immutable snapshot of a media playlist. The constructor stores the parsed playlist attributes
 * and wraps the segments, trailing parts and mapping in immutable collections. It also derives the
 * total duration and an end time from the last part or segment.
 */
package unnamed;

import androidx.media3.common.DrmInitData;

import java.util.List;
import java.util.Map;

public final class MediaPlaylist extends Playlist {
    public final boolean hasEndList;
    public final boolean discontinuity;
    public final boolean hasPositiveStartOffset;
    public final DrmInitData drmInitData;
    public final long durationUs;
    public final long endTimeUs;
    public final long partTargetDurationUs;
    public final long startOffsetUs;
    public final ServerControl serverControl;
    public final int playlistType;
    public final ImmutableList trailingParts;
    public final long targetDurationUs;
    public final ImmutableList segments;
    public final ImmutableMap mapping;
    public final int discontinuitySequence;
    public final long mediaSequence;
    public final int version;
    public final boolean hasDiscontinuity;
    public final boolean hasProgramDateTime;

    public MediaPlaylist(int playlistType, String baseUri, List tags, long startTimeUs, boolean discontinuity, long startOffsetUs, boolean hasEndList, int discontinuitySequence, long mediaSequence, int version, long targetDurationUs, long partTargetDurationUs, boolean hasIndependentSegments, boolean hasProgramDateTime, boolean hasDiscontinuity, DrmInitData drmInitData, List segments, List trailingParts, ServerControl serverControl, Map mapping) {
        super(baseUri, tags, hasIndependentSegments);
        long j = 0;
        this.playlistType = playlistType;
        this.startOffsetUs = startOffsetUs;
        this.discontinuity = discontinuity;
        this.hasEndList = hasEndList;
        this.discontinuitySequence = discontinuitySequence;
        this.mediaSequence = mediaSequence;
        this.version = version;
        this.targetDurationUs = targetDurationUs;
        this.partTargetDurationUs = partTargetDurationUs;
        this.hasProgramDateTime = hasProgramDateTime;
        this.hasDiscontinuity = hasDiscontinuity;
        this.drmInitData = drmInitData;
        this.segments = ImmutableList.copyOf(segments);
        this.trailingParts = ImmutableList.copyOf(trailingParts);
        this.mapping = ImmutableMap.copyOf(mapping);
        // Trailing parts take priority over segments, and with neither the duration stays 0. For
        // example, a last segment starting at 10,000,000 µs and lasting 6,000,000 gives
        // 16,000,000.
        if (!trailingParts.isEmpty()) {
            Part part = (Part) Checks.last(trailingParts);
            j = part.relativeStartTimeUs + part.durationUs;
        } else if (!segments.isEmpty()) {
            Segment segment = (Segment) Checks.last(segments);
            j = segment.relativeStartTimeUs + segment.durationUs;
        }
        this.durationUs = j;
        // The marker constant passes through unchanged. A non-negative start is capped at the
        // duration, and a negative one counts back from the end with a floor of 0. With a duration
        // of 16 s, a start of 4 s gives 4 s, -5 s gives 11 s and -20 s gives 0.
        this.endTimeUs = startTimeUs != -9223372036854775807L ? startTimeUs >= 0 ? Math.min(j, startTimeUs) : Math.max(0, j + startTimeUs) : -9223372036854775807L;
        // Zero counts as positive here, and the negative marker constant gives false.
        this.hasPositiveStartOffset = startTimeUs >= 0;
        this.serverControl = serverControl;
    }

    @Override
    public final Object copyWithNewTracks(List list) {
        // Ignores the given list and returns the same instance.
        return this;
    }
}
