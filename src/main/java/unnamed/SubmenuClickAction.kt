package unnamed

import com.telvovia.stb.emu.core.ui.impl.ActivityQuickMenu

/** A click on a submenu button shows or hides its submenu. */
class SubmenuClickAction(private val menu: ActivityQuickMenu, private val toggle: SubmenuToggle) : () -> Unit {
    override fun invoke() {
        toggle.toggle()
    }
}
