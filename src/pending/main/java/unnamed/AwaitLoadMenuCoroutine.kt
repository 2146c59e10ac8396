package unnamed

/**
 * Suspends until loadMenu finishes, and its exceptions reach the caller.
 */
suspend fun AwaitLoadMenuCoroutine(loadMenu: suspend () -> Unit) {
        loadMenu()
    }
