package unnamed

import com.telvovia.stb.emu.core.ui.impl.ActivityQuickMenu
import com.telvovia.stbemu.activities.EditProfileActivity

/** Opens the settings of the current profile from the quick menu. */
class ProfileConfigurationClickAction(private val menu: ActivityQuickMenu) : () -> Unit {
    override fun invoke() {
        val profile = (menu.configurable as ConfigImpl).profile
        menu.startActivity(EditProfileActivity.intentFor(menu, profile.uuid))
        menu.finish()
    }
}
