/*
 * Logs a failure to read stored session data and emits SessionState(true) as a fallback.
 */
package unnamed

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<SessionState>.handleReadError(error: Throwable) {
    Log.e("FirebaseSessionsRepo", "Error reading stored session data.", error)
    emit(SessionState(true))
}
