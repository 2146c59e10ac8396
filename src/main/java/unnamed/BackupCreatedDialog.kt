/*
 * Shows an information dialog on the activity telling the user a backup was created, with the file
 * name inserted into the message text.
 */
package unnamed

import androidx.appcompat.app.AlertDialog
import com.telvovia.stb.emu.pro.R
import com.telvovia.stbemu.activities.SaveRestoreSettingsActivity

suspend fun BackupCreatedDialog(
    activity: SaveRestoreSettingsActivity, fileName: String
) {
    val builder = AlertDialog.Builder(activity)
    builder.setTitle(R.string.info_title)
    builder.setMessage(activity.getString(R.string.backup_created_successfully_message, fileName))
    // The OK button only dismisses the dialog; create() and show() are chained on the builder that
    // setPositiveButton returns.
    builder.setPositiveButton(R.string.btn_ok) { dialog, _ -> dialog.dismiss() }.create().show()
}
