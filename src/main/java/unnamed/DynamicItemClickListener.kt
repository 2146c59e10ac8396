package unnamed

import android.view.View
import com.telvovia.stb.emu.core.ui.impl.QuickMenuButton
import com.telvovia.stb.emu.core.ui.impl.QuickMenuDynamicList

/** A click on a list choice runs it; the list's button is no longer activated. */
class DynamicItemClickListener(
    private val item: DynamicItem,
    private val button: QuickMenuButton,
    private val dynamicList: QuickMenuDynamicList
) : View.OnClickListener {
    override fun onClick(view: View?) {
        AppLogger.forest.d("quick menu item %s", item.title)
        button.isActivated = false
        item.action()
    }
}
