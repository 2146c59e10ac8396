package unnamed

import android.content.Context
import android.widget.Toast
import androidx.appcompat.app.AlertDialog

/** Messages of the portal browser to the user. */
object UiUtils {
    /** A dialog with the message and an OK button; call on the UI thread. */
    fun showMessageDialog(context: Context, title: String, message: String) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .create()
            .show()
    }

    /** A short note at the bottom of the screen, shown from any thread. */
    fun showToast(context: Context, message: String) {
        runOnUiThread(context) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }
}
