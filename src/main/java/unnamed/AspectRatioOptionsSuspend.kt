/*
 * Builds the quick menu's aspect ratio choices from the player behind the menu's media helper:
 * every ratio in the menu's fixed list becomes an item with a localized label and hint, a check
 * for the player's current ratio and an action bound to that player. AspectRatioOptionsSuspend
 * returns the same list from a suspend call.
 */
package unnamed

import android.content.Context
import com.telvovia.stb.emu.core.ui.impl.ActivityQuickMenu

import com.telvovia.stb.emu.pro.R

val ActivityQuickMenu.aspectRatioOptions: Collection<AspectRatioItem>
    get() {
        val player: Player = (mediaPlayerHelper as MediaPlayerHelperImpl).player()
        val context: Context = this
        val current = player.aspectRatio
        val all = ActivityQuickMenu.ASPECT_RATIOS as List<AspectRatio>
        AppLogger.forest.i("current ratio: %s, all: %s", current, all)

        return all.map { ratio ->
            val label = context.getString(ratio.labelRes)

            // Checked uses identity (===), so only the very object the player holds is marked.
            AspectRatioItem(
                label = label,
                hint = context.getString(R.string.msg_select_aspect_ratio_hint, label),
                checked = ratio === current,
                action = SetAspectRatioAction(player, ratio, this)
            )
        }
    }

/** The quick menu's aspect ratio list (see aspectRatioOptions). */
class AspectRatioOptionsSuspend(private val menu: ActivityQuickMenu, continuation: Any?) : suspend () -> Collection<AspectRatioItem> {
    override suspend fun invoke() = menu.aspectRatioOptions
}
