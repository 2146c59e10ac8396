/*
 * Runs the blocking key listener on the IO dispatcher, suspending the caller until listenForKeys
 * returns.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun keyListener(context: Context, listener: RemoteControlServer, onKeyDown: Function1<Any?, Any?>) {
    withContext(Dispatchers.IO) {
        listener.listenForKeys(context, onKeyDown)
    }
}
