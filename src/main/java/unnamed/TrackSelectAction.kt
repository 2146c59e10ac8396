package unnamed

import com.telvovia.stb.emu.core.ui.impl.ActivityQuickMenu

/** Chosen in the quick menu: the player switches to the track (a subtitle or an audio track), and the menu closes. */
class TrackSelectAction(
    private val player: Player,
    private val subtitleTrack: Track,
    private val owner: ActivityQuickMenu
) : () -> Unit {
    override fun invoke() {
        val type = if (subtitleTrack is SubtitleTrack) TrackType.SUBTITLES else TrackType.AUDIO
        player.selectTrackForType(type, subtitleTrack.trackId, SelectReason.USER)
        owner.finish()
    }
}
