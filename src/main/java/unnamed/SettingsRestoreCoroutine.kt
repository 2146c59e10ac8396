/*
 * Builds a BackupCreatedDialog for the activity and file name on the main dispatcher, suspending
 * until that finishes.
 */
package unnamed

import com.telvovia.stbemu.activities.SaveRestoreSettingsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun restoreSettings(activity: SaveRestoreSettingsActivity, fileName: String) {
    withContext(Dispatchers.Main) {
        BackupCreatedDialog(activity, fileName)
    }
}
