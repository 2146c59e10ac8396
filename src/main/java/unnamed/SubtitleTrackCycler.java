/*
 * Moves the subtitle selection relative to a given track. It finds that track's position in the
 * player's subtitle list by id, steps offset places and asks the player to select the track there
 * as a user choice.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Selects the subtitle track offset places from the given (current) one, wrapping past either end
 * to the far end; the subtitle counterpart of AudioTrackCycler.
 */
public final class SubtitleTrackCycler extends Lambda implements Function1 {
    final BasePlayer player;
    final int offset;

    public SubtitleTrackCycler(BasePlayer player, int offset) {
        super(1);
        this.player = player;
        this.offset = offset;
    }

    @Override
    public final Object invoke(Object obj) {
        SubtitleTrack track = (SubtitleTrack) obj;
        Intrinsics.checkNotNullParameter(track, "track");
        List<SubtitleTrack> subtitlePIDs = player.getSubtitlePIDs();
        // With no id match the loop ends without selecting anything, and break stops it after the
        // first match.
        for (int i = 0; i < subtitlePIDs.size(); i++) {
            if (subtitlePIDs.get(i).trackId != track.trackId) {
                continue;
            }
            // A step out of range jumps to the far end rather than wrapping by the remainder: with
            // four tracks, -1 from index 0 gives 3, and +2 from index 3 gives 0.
            int index = i + offset;
            if (index < 0) {
                index = subtitlePIDs.size() - 1;
            }
            if (index >= subtitlePIDs.size()) {
                index = 0;
            }
            AppLogger.forest.d("Selecting subtitle id: %s", index);
            player.selectTrackForType(TrackType.SUBTITLES, subtitlePIDs.get(index).trackId, SelectReason.USER);
            break;
        }
        return Unit.INSTANCE;
    }
}
