package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/** Runs the remote-control key listener of the server until cancelled. */
class UnitContinuationKeyHolder(
    private val context: Context,
    private val listener: RemoteControlServer,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val onKeyDown: (Any?) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        keyListener(context, listener) { onKeyDown(it) }
    }
}
