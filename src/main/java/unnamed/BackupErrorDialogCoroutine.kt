package unnamed

import androidx.appcompat.app.AlertDialog
import com.telvovia.stb.emu.pro.R
import com.telvovia.stbemu.activities.SaveRestoreSettingsActivity

/**
 * Logs the error and shows dialog with backup error details
 *
 * @param e exception object
 * @param fileName backup file name
 */
internal fun BackupErrorDialogCoroutine(activity: SaveRestoreSettingsActivity, fileName: String, e: Throwable) {
        AppLogger.forest.e(e)

        val bc1 = AlertDialog.Builder(activity)
        bc1.setTitle(R.string.msg_error)

        // The file name fills the message placeholder, so the user sees which backup failed.
        val string = activity.getString(R.string.backup_creating_error_message, fileName)
        bc1.setMessage(string)
        bc1.setPositiveButton(R.string.btn_ok, DialogClickListener(7)).create().show()
    }
