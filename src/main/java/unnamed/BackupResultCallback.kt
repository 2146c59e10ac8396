package unnamed

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import com.telvovia.stbemu.activities.SaveRestoreSettingsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Receives a picked document. Kind 0: the new document that the backup is written to, then the
 * "backup created" (or the error) dialog; kinds 1 and 2: a backup to restore, then the result
 * dialog. A cancelled pick (null) does nothing.
 */
class BackupResultCallback(
    private val activity: SaveRestoreSettingsActivity,
    private val kind: Int
) : ActivityResultCallback<Uri?> {
    override fun onActivityResult(result: Uri?) {
        val uri = result ?: return
        when (kind) {
            0 -> activity.lifecycleScope.launch {
                val fileName = uri.lastPathSegment ?: uri.toString()
                try {
                    withContext(Dispatchers.IO) {
                        activity.writeBackup(File(fileName), uri, compact = true)
                    }
                    restoreSettings(activity, fileName)
                } catch (e: Exception) {
                    BackupErrorDialogCoroutine(activity, fileName, e)
                }
            }
            else -> activity.lifecycleScope.launch {
                val restored = withContext(Dispatchers.IO) { activity.restoreBackup(uri) }
                activity.SettingsRestoreResultCoroutine(restored)
            }
        }
    }
}
