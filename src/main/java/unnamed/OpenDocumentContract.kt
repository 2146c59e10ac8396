package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

/**
 * Picks an existing document. Kind 0 opens the document picker with the given MIME types (an
 * array); kind 1 asks any app that offers content of the given MIME type (a string).
 */
class OpenDocumentContract(private val kind: Int) : ActivityResultContract<Any, Uri?>() {
    override fun createIntent(context: Context, input: Any): Intent =
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val mimeTypes = input as Array<String>
                Intent(Intent.ACTION_OPEN_DOCUMENT)
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .setType("*/*")
                    .putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
            }
            else -> Intent(Intent.ACTION_GET_CONTENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType(input as String)
        }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? =
        if (resultCode == Activity.RESULT_OK) intent?.data else null
}
