package unnamed

import com.telvovia.stb.emu.pro.R
import com.telvovia.stbemu.activities.SaveRestoreSettingsActivity

internal fun SaveRestoreSettingsActivity.SettingsRestoreResultCoroutine(success: Boolean) {
  val builder = AlertDialogBuilder(this).apply {
    if (success) {
      setDialogTitle(R.string.msg_success)
      setDialogMessage(R.string.settings_and_profiles_restored_message)
    } else {
      setDialogTitle(R.string.msg_error)
      setDialogMessage(R.string.settings_and_profiles_not_restored_message)
    }
    // The OK listener is empty, so tapping it only closes the dialog.
    setPositiveButton(R.string.btn_ok) { _, _ -> }
  }
  builder.create().show()
}
