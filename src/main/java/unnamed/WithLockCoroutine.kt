/*
 * Runs block while holding the mutex, in a child scope, so the lock also spans any children block
 * launches.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

suspend fun WithLockCoroutine(mutex: Mutex, block: suspend CoroutineScope.() -> Unit) {
    mutex.withLock {
        coroutineScope { block() }
    }
}
