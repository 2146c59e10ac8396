/*
 * Maps a TrackInfo to its trackId, boxed, for any place that expects a Kotlin function from a
 * track to its id.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/** A track's id. */
public final class TrackIdMapper implements Function1<TrackInfo, Integer> {
    public static final TrackIdMapper INSTANCE = new TrackIdMapper();

    @Override
    public Integer invoke(TrackInfo track) {
        return track.trackId;
    }
}
