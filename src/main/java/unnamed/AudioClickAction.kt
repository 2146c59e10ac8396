package unnamed

import com.telvovia.stb.emu.core.ui.impl.ActivityQuickMenu

/** A click on the audio button switches to the next audio track of the player. */
class AudioClickAction(private val menu: ActivityQuickMenu) : () -> Unit {
    override fun invoke() {
        (menu.getMediaPlayerHelper() as MediaPlayerHelperImpl).player().setAudioLangOffset(1)
        menu.restartStateObserver()
    }
}
