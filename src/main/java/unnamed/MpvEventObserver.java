/*
 * Receives mpv callbacks for a player. Property callbacks are only logged. event() turns mpv event
 * ids into player state updates or a track refresh. Video reconfiguration also posts a
 * VideoInfoRunnable to the player's main handler, so that follow-up work runs on the handler's
 * thread.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import com.telvovia.stbemu.core.player.mpv.impl.MpvPlayer;

import is.xyz.mpv.EventObserver;
import is.xyz.mpv.MPVLib;

public final class MpvEventObserver implements EventObserver {
    public final MpvPlayer player;

    @Override
    public void eventProperty(String property) {
        Intrinsics.checkNotNullParameter(property, "property");
        AppLogger.forest.d("eventProperty(%s)", property);
    }

    @Override
    public void eventProperty(String property, Long value) {
        // Unboxing happens before the parameter check, so value must be non-null here.
        long longValue = value;
        Intrinsics.checkNotNullParameter(property, "property");
        AppLogger.forest.d("eventProperty(%s, %s)", property, longValue);
    }

    @Override
    public void eventProperty(String property, Boolean value) {
        // Same unboxing as the Long overload: a null value fails at this line.
        boolean booleanValue = value;
        Intrinsics.checkNotNullParameter(property, "property");
        AppLogger.forest.d("eventProperty(%s, %s)", property, booleanValue);
    }

    public MpvEventObserver(MpvPlayer player) {
        this.player = player;
    }

    @Override
    public void eventProperty(String property, String value) {
        Intrinsics.checkNotNullParameter(property, "property");
        Intrinsics.checkNotNullParameter(value, "value");
        AppLogger.forest.d("eventProperty(%s, %s)", property, value);
    }

    @Override
    public void event(int eventId, int reason, int error) {
        AppLogger.forest.d("event(eventId: %d, reason: %d, error: %d)", Integer.valueOf(eventId), Integer.valueOf(reason), Integer.valueOf(error));
        // UNPAUSE and PLAYBACK_RESTART both mean playing, and TRACKS_CHANGED and TRACK_SWITCHED
        // both refresh tracks. Any other id is only logged.
        switch (eventId) {
            case MPVLib.MPV_EVENT_VIDEO_RECONFIG:
                this.player.updateState(PlayerEvent.EVENT_GOT_VIDEO_INFO);
                // Posted after the state update, so it runs later on the thread that mainHandler
                // serves, not inside this callback.
                this.player.mainHandler.post(new VideoInfoRunnable(this.player, 0));
                break;
            case MPVLib.MPV_EVENT_PLAYBACK_RESTART:
            case MPVLib.MPV_EVENT_UNPAUSE:
                this.player.updateState(PlayerEvent.EVENT_PLAYING);
                break;
            case MPVLib.MPV_EVENT_PAUSE:
                this.player.updateState(PlayerEvent.EVENT_PAUSED);
                break;
            case MPVLib.MPV_EVENT_SEEK:
                this.player.updateState(PlayerEvent.EVENT_SEEK_COMPLETE);
                break;
            case MPVLib.MPV_EVENT_TRACK_SWITCHED:
            case MPVLib.MPV_EVENT_TRACKS_CHANGED:
                // Both ids trigger the same refresh, whether the change is in the track list or in
                // the selected track.
                this.player.refreshTracks();
                break;
            case MPVLib.MPV_EVENT_METADATA_UPDATE:
                this.player.updateState(PlayerEvent.EVENT_GOT_INFO);
                break;
            // Only MPV_END_FILE_REASON_ERROR reports EVENT_ERROR, and every other end reason is
            // reported as EVENT_EOF.
            case MPVLib.MPV_EVENT_END_FILE:
                // The file could not be opened or played.
                this.player.updateState(reason == MPVLib.MPV_END_FILE_REASON_ERROR ? PlayerEvent.EVENT_ERROR : PlayerEvent.EVENT_EOF);
                break;
        }
    }
}
