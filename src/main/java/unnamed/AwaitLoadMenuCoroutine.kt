package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Suspends until loadMenu finishes, and its exceptions reach the caller.
 */
suspend fun AwaitLoadMenuCoroutine(loadMenu: suspend () -> Unit) {
        loadMenu()
    }

/** Runs the quick menu's list load in the activity's scope. */
class AwaitLoadMenuCoroutine(private val loadMenu: suspend () -> Unit, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AwaitLoadMenuCoroutine(loadMenu)
    }
}
