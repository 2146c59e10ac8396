/*
 * Writes the settings backup to backups/backup.json under the app's files directory on the IO
 * dispatcher. It then offers the file through a chooser with a send intent, using a content URI
 * from the app's FileProvider.
 */
package unnamed

import android.content.Intent
import androidx.core.content.FileProvider
import com.telvovia.stbemu.activities.SaveRestoreSettingsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class ShareBackupCoroutine(private val activity: SaveRestoreSettingsActivity) {

    suspend fun run() {
        // mkdirs creates the backups folder if it is absent, so the write has a parent directory.
        activity.filesDir.resolve("backups").also(File::mkdirs).resolve("backup.json").also { saveFile ->

            AppLogger.forest.i("Creating backup file $saveFile")

            withContext(Dispatchers.IO) {
                activity.writeBackup(saveFile, null, compact = false)
            }

            try {
                // getUriForFile throws IllegalArgumentException when the file is outside the
                // provider's shared paths, which the catch below logs.
                val backupUri = FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", saveFile)
                Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_STREAM, backupUri)
                    type = "text/json"
                    activity.startActivity(Intent.createChooser(this, null))
                }
            } catch (e: IllegalArgumentException) {
                AppLogger.forest.e(e, "Cannot share backup file")
            }
        }
    }
}
