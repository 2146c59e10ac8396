package unnamed

import android.content.Intent
import com.telvovia.stb.emu.core.ui.impl.ActivityQuickMenu
import com.telvovia.stbemu.activities.AppSettings

/** Opens the app settings from the quick menu. */
class AppSettingsClickAction(private val menu: ActivityQuickMenu) : () -> Unit {
    override fun invoke() {
        menu.startActivity(Intent(menu, AppSettings::class.java))
        menu.finish()
    }
}
