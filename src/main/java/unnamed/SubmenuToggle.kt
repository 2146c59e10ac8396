package unnamed

import android.view.View
import android.view.ViewGroup

/**
 * Shows and hides one submenu of the quick menu. The extra views (the dynamic list, for the
 * playback submenu) hide with it.
 */
class SubmenuToggle(private val layout: ViewGroup, private val extraViews: List<View>) {
    val isShown: Boolean
        get() = layout.visibility == View.VISIBLE

    fun show() {
        layout.visibility = View.VISIBLE
    }

    fun hide() {
        layout.visibility = View.GONE
        extraViews.forEach { it.visibility = View.GONE }
    }

    fun toggle() {
        if (isShown) hide() else show()
    }
}
