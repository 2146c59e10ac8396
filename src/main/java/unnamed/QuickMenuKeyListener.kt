package unnamed

import android.view.KeyEvent
import android.view.View
import com.telvovia.stb.emu.core.ui.impl.ActivityQuickMenu
import com.telvovia.stb.emu.core.ui.impl.QuickMenuButton

/**
 * Moving right from a list button into its shown list activates the button, so its list stays
 * while focus is in it; moving back left deactivates it.
 */
class QuickMenuKeyListener(private val menu: ActivityQuickMenu, private val button: QuickMenuButton) : View.OnKeyListener {
    override fun onKey(view: View?, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action != KeyEvent.ACTION_DOWN) {
            return false
        }
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_RIGHT ->
                if (menu.binding.dynamicList.visibility == View.VISIBLE) {
                    button.isActivated = true
                }
            KeyEvent.KEYCODE_DPAD_LEFT -> button.isActivated = false
        }
        return false
    }
}
