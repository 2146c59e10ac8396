package unnamed

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import com.telvovia.stbemu.activities.SaveRestoreSettingsActivity
import java.io.File

/**
 * Receives the folder picked for a new backup from a file manager: the backup is written there
 * under a new backup file name, as into a picked document. A cancelled pick does nothing.
 */
class FolderResultCallback(private val activity: SaveRestoreSettingsActivity) : ActivityResultCallback<Uri?> {
    override fun onActivityResult(result: Uri?) {
        val folder = result?.path ?: return
        val backup = File(folder, SaveRestoreSettingsActivity.createBackupFileName())
        BackupResultCallback(activity, 0).onActivityResult(Uri.fromFile(backup))
    }
}
