/*
 * Runs the drawer action for a menu position. Most positions open a screen through refreshProfile,
 * which is passed the password-protection flag, while one position reloads the portal.
 */
package unnamed

import com.telvovia.stbemu.activities.MainActivity

class SettingsMenuRunnable(
    val owner: DrawerListAdapter,
    val index: Int
) : Runnable {

    override fun run() {
        when {
            this.index == 0 -> {
                owner.refreshProfile(
                        owner.securableSettingsRepo.settings.isSettingsPasswordProtected,
                        OpenProfileSettingsAction(owner))
            }
            this.index == 1 -> {
                owner.refreshProfile(
                        owner.securableSettingsRepo.settings.isSettingsPasswordProtected,
                        OpenAppSettingsAction(owner))
            }
            this.index == 2  -> {
                // The adapter's context must be a MainActivity, or this cast throws; the reload is
                // posted to the UI thread because the run method may be called from another
                // thread.
                val activity = owner.context as MainActivity
                activity.runOnUiThread { (activity.portalManager as PortalManagerImpl).reload() }
            }
            this.index == 3 -> {
                owner.refreshProfile(
                        owner.securableSettingsRepo.settings.isSettingsPasswordProtected,
                        OpenKeyMapsAction(owner))
            }
            else -> {
                // Any index other than 0 to 3, negatives included, opens the general settings.
                owner.refreshProfile(
                        owner.securableSettingsRepo.settings.isSettingsPasswordProtected,
                        OpenSettingsAction(owner))
            }
        }
    }

}
