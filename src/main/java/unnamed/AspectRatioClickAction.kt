package unnamed

import com.telvovia.stb.emu.core.ui.impl.ActivityQuickMenu

/** A click on the aspect ratio button switches the player to the next aspect ratio of the list. */
class AspectRatioClickAction(private val menu: ActivityQuickMenu) : () -> Unit {
    override fun invoke() {
        val player = (menu.getMediaPlayerHelper() as MediaPlayerHelperImpl).player()
        val ratios = ActivityQuickMenu.ASPECT_RATIOS
        val next = ratios[(ratios.indexOf(player.aspectRatio) + 1) % ratios.size] as AspectRatio
        player.aspectRatio = next
        menu.restartStateObserver()
    }
}
