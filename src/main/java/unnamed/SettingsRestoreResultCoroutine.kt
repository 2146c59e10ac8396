/*
 * Shows a dialog reporting whether restoring settings and profiles succeeded, with title and
 * message picked from the success flag.
 */
package unnamed

import androidx.appcompat.app.AlertDialog
import com.telvovia.stb.emu.pro.R
import com.telvovia.stbemu.activities.SaveRestoreSettingsActivity

internal fun SaveRestoreSettingsActivity.SettingsRestoreResultCoroutine(success: Boolean) {
  val builder = AlertDialog.Builder(this).apply {
    if (success) {
      setTitle(R.string.msg_success)
      setMessage(R.string.settings_and_profiles_restored_message)
    } else {
      setTitle(R.string.msg_error)
      setMessage(R.string.settings_and_profiles_not_restored_message)
    }
    // The OK button has an empty handler, so pressing it only closes the dialog.
    setPositiveButton(R.string.btn_ok) { _, _ -> }
  }
  builder.create().show()
}
