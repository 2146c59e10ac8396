/*
 * Returns the player's selected audio track as a function object; it holds no state, so one shared
 * INSTANCE serves all callers.
 */
package unnamed;

import java.util.Optional;

import kotlin.jvm.functions.Function1;

/** The player's selected audio track, if any. */
public final class AudioTrackSelector implements Function1<Player, Optional<TrackInfo>> {
    public static final AudioTrackSelector INSTANCE = new AudioTrackSelector();

    @Override
    public Optional<TrackInfo> invoke(Player player) {
        return player.getAudioPID();
    }
}
