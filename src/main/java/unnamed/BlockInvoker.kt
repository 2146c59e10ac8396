/*
 * Runs block in a child coroutineScope and returns once it and its children finish.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

suspend fun BlockInvoker(block: suspend CoroutineScope.() -> Unit) {
    coroutineScope {
        block()
    }
}
