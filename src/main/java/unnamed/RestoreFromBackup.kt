package unnamed

import com.telvovia.stbemu.activities.RestoreSettingsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Lists the backup files found in the backup folders, newest first. */
suspend fun RestoreSettingsActivity.restoreFromBackup() {
    val files = scanBackupFiles(this, this).toList()
    withContext(Dispatchers.Main) {
        (binding.list.adapter as RestoreAdapter).setItems(files)
    }
}
