package unnamed

import com.telvovia.stb.emu.core.ui.impl.ActivityQuickMenu

/** A submenu button that gets focus shows its submenu. */
class SubmenuFocusAction(private val menu: ActivityQuickMenu, private val toggle: SubmenuToggle) : (Any?) -> Unit {
    override fun invoke(hasFocus: Any?) {
        if (hasFocus == true) {
            toggle.show()
        }
    }
}
