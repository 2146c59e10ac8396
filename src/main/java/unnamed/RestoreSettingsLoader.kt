/*
 * Calls the activity's restoreFromBackup on the IO dispatcher, suspending until it finishes.
 */
package unnamed

import com.telvovia.stbemu.activities.RestoreSettingsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun RestoreSettingsLoader(
    activity: RestoreSettingsActivity
) {
    withContext(Dispatchers.IO) {
        activity.restoreFromBackup()
    }
}
