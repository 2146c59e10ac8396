package unnamed

import android.view.View
import com.telvovia.stb.emu.core.ui.impl.ActivityQuickMenu

/** Focus on OK leaves the lists: the dynamic list hides. */
class OkFocusAction(private val menu: ActivityQuickMenu) : (Any?) -> Unit {
    override fun invoke(hasFocus: Any?) {
        if (hasFocus == true) {
            menu.binding.dynamicList.visibility = View.GONE
        }
    }
}
