package unnamed

import android.view.View
import com.telvovia.stb.emu.core.ui.impl.ActivityQuickMenu

/** A focused list choice shows its hint in the quick menu, and keeps the menu open longer. */
class DynamicItemFocusListener(private val menu: ActivityQuickMenu, private val item: DynamicItem) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            menu.restartStateObserver()
            menu.binding.buttonDescription.text = item.description
        }
    }
}
