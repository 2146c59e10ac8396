package unnamed

import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withTimeout

/**
 * Use this function to run [block] with a [timeout]. If result is not returned before the timeout expires,
 * a [defaultValue] is returned.
 *
 * This works like [withTimeoutOrNull], but with a provided default value instead of returning null.
 */
suspend fun <T> Timeout(timeout: Long, defaultValue: () -> T, block: suspend () -> T): T = coroutineScope {
    // withTimeout reports expiry with TimeoutCancellationException. Any other exception from block
    // propagates unchanged.
    try {
        withTimeout(timeout) { block() }
    } catch (e: TimeoutCancellationException) {
        AppLogger.forest.e(e, "API call timeout")
        // The default is built lazily, only when the timeout fires.
        defaultValue()
    }
}
