/*
 * Moves audio selection by a fixed offset through the player's audio list, starting from the given
 * track. It finds the track by trackId, shifts the index, wraps it at either end and asks the
 * player to select the result as a user choice. If no track matches, or the list is empty, nothing
 * is selected.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import java.util.List;

public final class AudioTrackCycler extends Lambda implements Function1 {
    final BasePlayer player;
    final int offset;

    public AudioTrackCycler(BasePlayer basePlayer, int i) {
        super(1);
        this.player = basePlayer;
        this.offset = i;
    }

    @Override
    public final Object invoke(Object obj) {
        TrackInfo track = (TrackInfo) obj;
        Intrinsics.checkNotNullParameter(track, "track");
        List<TrackInfo> audioPIDs = this.player.getAudioPIDs();
        int size = audioPIDs.size();
        int i = 0;
        while (i < size) {
            if (audioPIDs.get(i).trackId != track.trackId) {
                i++;
                continue;
            }
            // An index past the end becomes 0 and one below zero becomes the last index, so with 3
            // tracks, index 2 plus 1 gives 3 and then 0, and index 0 minus 1 gives the last index,
            // 2.
            int i3 = i + this.offset;
            if (i3 < 0) {
                i3 = audioPIDs.size() - 1;
            }
            if (i3 >= audioPIDs.size()) {
                i3 = 0;
            }
            AppLogger.forest.d("Selecting audio id: %s", Integer.valueOf(i3));
            TrackInfo selected = audioPIDs.get(i3);
            this.player.selectTrackForType(TrackType.AUDIO, selected.trackId, SelectReason.USER);
            break;
        }
        return Unit.INSTANCE;
    }
}
