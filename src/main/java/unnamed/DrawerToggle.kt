package unnamed

import android.view.View
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import com.telvovia.stb.emu.pro.R
import com.telvovia.stbemu.activities.MainActivity

/**
 * The toolbar's drawer button. The drawer list stays invisible while the drawer is closed, and
 * shows as soon as the drawer moves.
 */
class DrawerToggle(
    private val activity: MainActivity,
    drawerLayout: DrawerLayout,
    toolbar: Toolbar
) : ActionBarDrawerToggle(activity, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        super.onDrawerSlide(drawerView, slideOffset)
        activity.dataBinder.drawerList.visibility = View.VISIBLE
    }

    override fun onDrawerOpened(drawerView: View) {
        super.onDrawerOpened(drawerView)
        activity.dataBinder.drawerList.visibility = View.VISIBLE
        activity.dataBinder.drawerList.requestFocus()
    }

    override fun onDrawerClosed(drawerView: View) {
        super.onDrawerClosed(drawerView)
        activity.dataBinder.drawerList.visibility = View.INVISIBLE
    }
}
