/*
 * On a tap, reads and applies a backup file in the activity's lifecycle scope, then shows a dialog
 * with the outcome. The work is cancelled if that scope ends first.
 */
package unnamed

import androidx.lifecycle.lifecycleScope
import com.telvovia.stbemu.activities.RestoreSettingsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/** Kind 1: restores the tapped backup file, then shows whether it worked. */
class RestoreItemListener(
    private val activity: RestoreSettingsActivity,
    private val kind: Int
) {
    fun onItemClick(file: File) {
        activity.lifecycleScope.launch {
            // Reading and restoring run on the IO dispatcher; the result dialog then runs back in
            // the launching scope's context.
            val restored = withContext(Dispatchers.IO) {
                val backup = RestoreBackupFileCoroutine(activity, file)
                // A file that yields no backup reports failure without calling restore.
                if (backup == null) {
                    false
                } else {
                    try {
                        (activity.viewModel.get() as ProfileRestoreTask).restore(activity, backup)
                        true
                    } catch (e: Exception) {
                        AppLogger.forest.e(e, "Cannot restore %s", file)
                        false
                    }
                }
            }
            RestoreResultDialogCoroutine(activity, restored)
        }
    }
}
