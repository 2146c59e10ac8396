package unnamed

import android.content.Intent
import com.telvovia.stb.emu.core.ui.impl.ActivityQuickMenu
import com.telvovia.stbemu.keymap.KeymapActivity

/** Opens the key maps from the quick menu. */
class KeyMapsClickAction(private val menu: ActivityQuickMenu) : () -> Unit {
    override fun invoke() {
        menu.startActivity(Intent(menu, KeymapActivity::class.java))
        menu.finish()
    }
}
