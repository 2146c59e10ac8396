/*
 * Wraps a suspend block as a CoroutineScope receiver lambda, ignoring the scope.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

fun runBlock(block: suspend () -> Unit): suspend CoroutineScope.() -> Unit = { block() }
