/*
 * Passes messages awaited from the releaser's source to its body, once per counter unit, checking
 * for cancellation before each.
 */
package unnamed

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job

@OptIn(InternalCoroutinesApi::class)
internal suspend fun ActiveCountLoopCoroutine(
    releaser: ActiveCountReleaser
) {
    // From zero, decrementing would skip past zero, so the loop would not end.
    check(releaser.counter.get() > 0)
    do {
        val job = releaser.scope.coroutineContext[Job]
        if (job != null && !job.isActive) {
            throw job.getCancellationException()
        }
        val body = releaser.body
        val message = releaser.source.awaitNext()
        body(message)
    } while (releaser.counter.decrementAndGet() != 0)
}
