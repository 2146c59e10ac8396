/*
 * Shows a success or error alert for a settings-and-profiles restore, choosing title and message
 * from the flag, with one OK button.
 */
package unnamed

import androidx.appcompat.app.AlertDialog
import com.telvovia.stb.emu.pro.R
import com.telvovia.stbemu.activities.RestoreSettingsActivity

/**
 * Shows dialog with restore operation result
 *
 * @param success result of operation
 */
internal fun RestoreResultDialogCoroutine(activity: RestoreSettingsActivity, success: Boolean) {
        val bc1 = AlertDialog.Builder(activity)
        if (success) {
            bc1.setTitle(R.string.msg_success)
            bc1.setMessage(R.string.settings_and_profiles_restored_message)
        } else {
            bc1.setTitle(R.string.msg_error)
            bc1.setMessage(R.string.settings_and_profiles_not_restored_message)
        }

        // create() then show() builds and displays the dialog at once, so this must run on the UI
        // thread.
        bc1.setPositiveButton(R.string.btn_ok, DialogClickListener(4)).create().show()
    }
