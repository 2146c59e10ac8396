/*
 * Suspends while collecting updates into an UpdateCollector built with this observer and 0.
 */
package unnamed

suspend fun UpdatesObserver.startPlayback() {
    updates.collect(UpdateCollector(this, 0))
}
