package unnamed

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import com.telvovia.stbemu.activities.SaveRestoreSettingsActivity

/** Receives a backup picked from a file manager and restores it, as an opened document is. */
class FolderResultCallback(activity: SaveRestoreSettingsActivity) : ActivityResultCallback<Uri?> {
    private val restore = BackupResultCallback(activity, 1)

    override fun onActivityResult(result: Uri?) {
        restore.onActivityResult(result)
    }
}
