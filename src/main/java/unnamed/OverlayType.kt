package unnamed

import androidx.fragment.app.Fragment
import com.telvovia.stbemu.activities.MainActivity

/**
 * The main screen's overlays by type: 0 is the on-screen remote control (ScreenButtonsFragment,
 * whose action button opens the toolbar menu),
 * 1 is the empty overlay, which leaves the screen to the portal and the player.
 */
class OverlayType(@JvmField val type: Int) : Overlay {

    private fun createFragment(): Fragment? = when (type) {
        0 -> ScreenButtonsFragment().also { fragment ->
            // The remote's action button opens the toolbar's menu.
            fragment.actionListener = ActionListener { (fragment.requireActivity() as MainActivity).showOverflowMenu() }
        }
        else -> null
    }

    override fun attach(guiManager: GuiManagerImpl) {
        val manager = guiManager.fragmentManager
        val fragment = createFragment()
        val transaction = manager.beginTransaction()
        val shown = manager.findFragmentByTag(TAG)
        if (fragment != null) {
            transaction.replace(guiManager.overlayContainer.id, fragment, TAG)
        } else if (shown != null) {
            transaction.remove(shown)
        }
        transaction.commitAllowingStateLoss()
    }

    override fun detach(guiManager: GuiManagerImpl) {
        val manager = guiManager.fragmentManager
        val shown = manager.findFragmentByTag(TAG) ?: return
        manager.beginTransaction().remove(shown).commitAllowingStateLoss()
    }

    override fun toString(): String = "OverlayType($type)"

    companion object {
        const val TAG = "overlay"
    }
}
