/*
 * Logs a WebView error and shows an alert with one OK button. A NameNotFoundException gets the
 * not-found message and a DialogClickListener built with 1; any other exception gets the generic
 * error message and a listener built with 2.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import androidx.appcompat.app.AlertDialog

import com.telvovia.stb.emu.pro.R

class WebViewErrorDialog(
    private val context: Context,
    private val error: Exception
) {
    fun show() {
        AppLogger.forest.e(error, "WebView error: %s", error.message)
        val builder = AlertDialog.Builder(context)
        val dialogBuilder: AlertDialog.Builder
        if (error is PackageManager.NameNotFoundException) {
            builder.setMessage(R.string.error_webview_not_found)
            dialogBuilder = builder.setPositiveButton(
                R.string.btn_ok,
                DialogClickListener(1)
            )
        } else {
            builder.setMessage(R.string.error_webview_error)
            dialogBuilder = builder.setPositiveButton(
                R.string.btn_ok,
                DialogClickListener(2)
            )
        }
        // Both branches configure the same builder, and the dialog is created and shown at once.
        dialogBuilder.create().show()
    }
}
