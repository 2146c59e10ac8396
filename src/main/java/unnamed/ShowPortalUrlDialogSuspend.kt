/*
 * Shows an error dialog saying the profile's portal URL is incorrect, with an editable field
 * prefilled with that URL. Only the OK button passes the field's text to onPositive; Cancel just
 * closes the dialog.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog

import com.telvovia.stb.emu.pro.R

fun showPortalUrlDialog(
    context: Context,
    profile: Profile,
    onPositive: (String) -> Unit
) {
    val linearLayout = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        // These padding values are in pixels, not dp.
        setPadding(20, 20, 20, 20)
    }

    val messageTextView = TextView(context).apply {
        setText(R.string.incorrect_portal_url_message)
    }

    val portalUrlEditText = EditText(context).apply {
        setText("")
        append(profile.portalUrl)
    }

    linearLayout.apply {
        addView(messageTextView)
        addView(portalUrlEditText)
    }

    // The field is read when OK is clicked, so the user's edits are what onPositive receives.
    AlertDialog.Builder(context)
        .setTitle(R.string.msg_error)
        .setView(linearLayout)
        .setPositiveButton(
            R.string.btn_ok,
            DialogInterface.OnClickListener { _, _ ->
                onPositive(portalUrlEditText.text.toString())
            }
        )
        .setNegativeButton(R.string.btn_cancel, null)
        .create()
        .show()
}
