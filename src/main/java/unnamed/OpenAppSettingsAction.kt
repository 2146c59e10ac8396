/*
 * Starts the AppSettings activity with an explicit intent built from the drawer adapter's own
 * context.
 */
package unnamed

import android.content.Intent
import com.telvovia.stbemu.activities.AppSettings

/** Drawer item 1: opens the app's settings. */
class OpenAppSettingsAction(private val owner: DrawerListAdapter) : () -> Unit {
    override fun invoke() {
        owner.context.startActivity(Intent(owner.context, AppSettings::class.java))
    }
}
