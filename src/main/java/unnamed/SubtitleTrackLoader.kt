/*
 * Builds the quick menu's subtitle track list as a callable suspend function, one item per
 * subtitle track of the current player. The entry matching the selected subtitle's id, or the
 * player's disabled-track id when none is selected, is checked, and each entry gets a
 * TrackSelectAction bound to its track.
 */
package unnamed

import com.telvovia.stb.emu.core.ui.impl.ActivityQuickMenu
import com.telvovia.stb.emu.pro.R

class SubtitleTrackLoader(private val menu: ActivityQuickMenu, continuation: Any? = null) : suspend () -> Collection<SubtitleTrackItem> {

    /**
     * Calling the object just runs load.
     */
    override suspend fun invoke() = load()

    suspend fun load(): Collection<SubtitleTrackItem> {
        val player = (menu.getMediaPlayerHelper() as MediaPlayerHelperImpl).player()

        // With no subtitle selected, the disabled-track id is used instead.
        val disabledTrackId: Int? =
            player.subtitlePID.map { it.trackId }.orElse(player.disabledTrackId)

        return player.subtitlePIDs.map {
            SubtitleTrackItem(
                title = it.name,
                subtitle = menu.getString(R.string.msg_select_cc_track_hint, it.name),
                checked = disabledTrackId?.let { trackId -> it.trackId == trackId } ?: false,
                onCheckChanged = TrackSelectAction(
                    player = player,
                    subtitleTrack = it,
                    owner = menu
                )
            )
        }
    }
}
