package unnamed

import com.telvovia.stb.emu.core.ui.impl.ActivityQuickMenu

class SubtitleTrackLoader(private val menu: ActivityQuickMenu) {

    suspend fun load(): Collection<SubtitleTrackItem> {
        val player = menu.playerHelper().currentPlayer ()

        // This is the selected subtitle's id if one is present, otherwise player.disabledTrackId,
        // which may be null.
        val disabledTrackId: Int? =
            player.subtitlePID.map { it.id }.orElse(player.disabledTrackId)

        return player.subtitlePIDs.map {
            SubtitleTrackItem(
                title = it.name,
                subtitle = menu.getString(R.string.msg_select_cc_track_hint, it.name),
                checked = disabledTrackId?.let { trackId -> it.id == trackId } ?: false,
                onCheckChanged = TrackSelectAction(
                    player = player,
                    subtitleTrack = it,
                    owner = menu
                )
            )
        }
    }
}
