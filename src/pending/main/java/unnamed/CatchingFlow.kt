/*
 * Wraps a flow so that an exception returned by collectCatching is passed, together with the same
 * collector, to onError, which can emit fallback values; when no exception is returned, nothing
 * more happens.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

fun <T> Flow<T>.catching(
    onError: suspend (FlowCollector<T>, Throwable) -> Unit
): Flow<T> =
    object : Flow<T> {
        override suspend fun collect(collector: FlowCollector<T>) {
            val exception = this@catching.collectCatching(collector)
            exception?.let {
                onError.invoke(collector, it)
            }
        }
    }
