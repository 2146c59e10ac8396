package unnamed

import com.telvovia.stb.emu.core.ui.impl.ActivityQuickMenu

/** A click on the audio button switches to the next audio track of the player. */
class AudioClickAction(private val menu: ActivityQuickMenu) : () -> Unit {
    override fun invoke() {
        val player = (menu.getMediaPlayerHelper() as MediaPlayerHelperImpl).player()
        val tracks = player.audioPIDs
        if (tracks.isEmpty()) {
            return
        }
        val current = player.audioPID.map { tracks.indexOf(it) }.orElse(-1)
        val next = tracks[(current + 1) % tracks.size]
        player.selectTrackForType(TrackType.AUDIO, next.trackId, SelectReason.USER)
        menu.restartStateObserver()
    }
}
