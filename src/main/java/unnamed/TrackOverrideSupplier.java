/*
 * Applies one track choice to an ExoPlayer as a Supplier. get() walks the current track groups
 * whose type equals rendererIndex and adds up their lengths until it reaches the group holding
 * trackIndex. It then replaces the selector's overrides for that type with one that points at the
 * chosen track, or at no track. The registered Track with the same id is returned; if no group
 * covers the index, the result is Unit.INSTANCE. All fields are final and get() reads the tracks
 * at call time, so calling it again reapplies the same choice to whatever tracks are current.
 */
package unnamed;

import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import com.google.common.collect.ImmutableList;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import com.telvovia.stbemu.core.player.exo.impl.ExoPlayer2;

import java.util.Iterator;
import java.util.List;
import java.util.function.Supplier;

public final class TrackOverrideSupplier implements Supplier {
    /**
     * The wrapper that owns the ExoPlayer, the DefaultTrackSelector and the TrackRegistry used by
     * get().
     */
    public final ExoPlayer2 player;
    /**
     * Compared against TrackGroup.type, not against a renderer position.
     */
    public final int rendererIndex;
    public final int trackIndex;
    public final TrackType trackType;

    public TrackOverrideSupplier(ExoPlayer2 exoPlayer2, int i, int i2, TrackType trackType) {
        this.player = exoPlayer2;
        this.rendererIndex = i;
        this.trackIndex = i2;
        this.trackType = trackType;
    }

    @Override
    public final Object get() {
        // Ends up as the registered Track whose id equals trackIndex, or null when no such Track
        // exists.
        Object next;
        ExoPlayer2 exoPlayer2 = this.player;
        Intrinsics.checkNotNullParameter(exoPlayer2, "this$0");
        TrackType trackType = this.trackType;
        Intrinsics.checkNotNullParameter(trackType, "$type");
        ExoPlayer exoPlayer = exoPlayer2.player;
        ImmutableList immutableList = exoPlayer.getCurrentTracks().getGroups();
        Intrinsics.checkNotNullExpressionValue(immutableList, "getGroups(...)");
        Iterator listIterator = immutableList.listIterator(0);
        // The overall index is the registered track id. Audio and subtitle lists start with the
        // Disabled entry (refreshTracks), so their tracks are numbered from 2 and the offset starts
        // at 1; video tracks are numbered from 1. For example, audio groups of length 2 and 2 and
        // trackIndex 4: the first is skipped (1+2 < 4), the offset becomes 3, and the second is
        // chosen with in-group index 1.
        int i = trackType == TrackType.VIDEO ? 0 : 1;
        while (true) {
            if (!listIterator.hasNext()) {
                break;
            }
            Tracks.Group trackGroupInfo = (Tracks.Group) listIterator.next();
            TrackGroup format = trackGroupInfo.getMediaTrackGroup();
            // Groups of any other type are neither counted into the offset nor skipped over, so
            // the running offset only covers tracks of the matching type.
            if (format.type == this.rendererIndex) {
                int length = trackGroupInfo.length;
                int i2 = i + length;
                int i3 = this.trackIndex;
                String str = format.id;
                // The test is strict, so a group whose last track is exactly trackIndex is still
                // chosen. For example, with offset 1, length 2 and trackIndex 3, i2 is 3, which is
                // not below 3, so this group is chosen with in-group index 2, its last track.
                if (i2 < i3) {
                    AppLogger.forest.d("skip group %s with length: %d", str, Integer.valueOf(length));
                    i = i2;
                } else {
                    TrackRegistry trackRegistry = exoPlayer2.trackRegistry;
                    List list = trackRegistry.tracksFor(trackType);
                    Intrinsics.checkNotNullExpressionValue(list, "tracks(...)");
                    Iterator it = ((Iterable) list).iterator();
                    // Linear search of the registered tracks for the id; next stays null if none
                    // matches, and the override below still runs.
                    do {
                        if (!it.hasNext()) {
                            next = null;
                            break;
                        }
                        next = it.next();
                    } while (((Track) next).getTrackId() != i3);
                    Object obj = (Track) next;
                    LogTree logger2 = AppLogger.forest;
                    logger2.d("index %d, offset: %d selected track: %s, \ntracks: %s", Integer.valueOf(i3), Integer.valueOf(i), obj, trackRegistry.tracksFor(trackType));
                    // One-based position inside the group. It is 0 when trackIndex equals the
                    // offset, for example audio trackIndex 1, which is the Disabled entry.
                    int i4 = i3 - i;
                    logger2.d("group: %s, index: %d, present: %s", str, Integer.valueOf(i4), Boolean.valueOf(obj != null));
                    DefaultTrackSelector defaultTrackSelector = exoPlayer2.trackSelector;
                    DefaultTrackSelector.Parameters parameters = defaultTrackSelector.getParameters();
                    DefaultTrackSelector.Parameters.Builder builder = parameters.buildUpon();
                    // An empty index list means no track from this group is played, so choosing
                    // Disabled or an unregistered id switches this group off. Otherwise i4 - 1
                    // turns the one-based position into the group's zero-based track index.
                    TrackSelectionOverride trackSelectionOverride = (i4 <= 0 || obj == null) ? new TrackSelectionOverride(format, ImmutableList.of()) : new TrackSelectionOverride(format, i4 - 1);
                    logger2.d("track overrides for group %s : %s", format, trackSelectionOverride);
                    TrackGroup format2 = trackSelectionOverride.mediaTrackGroup;
                    // Drops any earlier override for this track type, including one on another
                    // group, so only the new choice remains.
                    builder.clearOverridesOfType(format2.type);
                    // A preferred language is set per renderer (selectTrackByLanguages), which would
                    // win over this choice.
                    for (int renderer = 0; renderer < exoPlayer.getRendererCount(); renderer++) {
                        if (exoPlayer.getRendererType(renderer) == format2.type) {
                            builder.clearSelectionOverrides(renderer);
                        }
                    }
                    builder.addOverride(trackSelectionOverride);
                    // Builder changes take effect only once the built parameters are handed back
                    // to the selector.
                    defaultTrackSelector.setParameters(builder.build());
                    return obj;
                }
            }
        }
        // Reached when no group of the matching type covers trackIndex, including when there are
        // no tracks at all; the selector is left unchanged.
        return Unit.INSTANCE;
    }
}
