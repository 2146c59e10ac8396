/*
 * Called with the URL the user entered. The profile is changed and saved on the IO dispatcher,
 * then the reload starts back on the lifecycle scope's dispatcher, only after the save has
 * returned.
 */
package unnamed

import androidx.lifecycle.lifecycleScope
import com.telvovia.stbemu.activities.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Stores a corrected portal URL in the profile and loads the portal again. */
class PortalReloadAction(private val profile: Profile, private val activity: MainActivity) : (String) -> Unit {
    override fun invoke(url: String) {
        AppLogger.forest.d("new portal URL for profile %d: %s", profile.id, url)
        // The job belongs to the activity's lifecycle and is cancelled if the activity is
        // destroyed first.
        activity.lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                profile.portalUrl = url
                (activity.profileRepositoryLazy.get() as ProfileRepositoryImpl).update(profile)
            }
            (activity.portalManager as PortalManagerImpl).reload()
        }
    }
}
