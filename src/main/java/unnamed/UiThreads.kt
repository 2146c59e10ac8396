package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper

/** Runs block on the UI thread: at once when called there, else posted to it. */
fun runOnUiThread(context: Context, block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        block()
    } else {
        postOnUiThread(context, block)
    }
}

/** Posts block to the UI thread of the context, to run after the current work there. */
fun postOnUiThread(context: Context, block: () -> Unit) {
    Handler(context.mainLooper).post(block)
}
