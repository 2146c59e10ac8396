/*
 * Builds the quick menu's audio track items from the player's track list. Each item is checked
 * when its trackId equals the selected track's, and selecting it runs TrackSelectAction.
 */
package unnamed

import com.telvovia.stb.emu.core.ui.impl.ActivityQuickMenu
import com.telvovia.stb.emu.pro.R

/** The quick menu's audio list: the current player's audio tracks, the selected one checked. */
class AudioListCoroutine(private val menu: ActivityQuickMenu, continuation: Any?) : suspend () -> List<DynamicItem> {
    override suspend fun invoke(): List<DynamicItem> {
        val player = (menu.getMediaPlayerHelper() as MediaPlayerHelperImpl).player()
        // null when no audio track is selected, so no item is checked in that case.
        val selectedId = player.audioPID.map { it.trackId }.orElse(null)
        return player.audioPIDs.map {
            SubtitleTrackItem(
                title = it.name,
                subtitle = menu.getString(R.string.msg_select_audio_track_hint, it.name),
                checked = it.trackId == selectedId,
                onCheckChanged = TrackSelectAction(player, it, menu)
            )
        }
    }
}
