/*
 * Casts the drawer adapter's context to MainActivity, reads the current profile from its config
 * and starts EditProfileActivity for that profile's uuid.
 */
package unnamed

import com.telvovia.stbemu.activities.EditProfileActivity
import com.telvovia.stbemu.activities.MainActivity

/** Drawer item 0: opens the settings of the current profile. */
class OpenProfileSettingsAction(private val owner: DrawerListAdapter) : () -> Unit {
    override fun invoke() {
        val activity = owner.context as MainActivity
        val profile = (activity.config as ConfigImpl).profile
        activity.startActivity(EditProfileActivity.intentFor(activity, profile.uuid))
    }
}
