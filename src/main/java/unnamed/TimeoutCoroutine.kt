/*
 * Returns block's result, or defaultValue() when timeout milliseconds pass or block itself returns
 * null.
 */
package unnamed

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withTimeoutOrNull

suspend fun <T> TimeoutCoroutine(
    timeout: Long,
    defaultValue: () -> T,
    block: suspend () -> T
): T {
        return coroutineScope {
            withTimeoutOrNull(timeout) { block() } ?: defaultValue()
        }
    }
