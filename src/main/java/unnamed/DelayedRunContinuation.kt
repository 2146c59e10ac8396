/*
 * Suspends while runTask runs performDelayedRun on this host.
 */
package unnamed

suspend fun DelayedRunHost.delayedRun() {
    runTask { performDelayedRun() }
}
