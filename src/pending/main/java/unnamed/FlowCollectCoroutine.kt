/*
 * Runs the owner's collect block as a producer coroutine writing into a new channel, and re-emits
 * everything it produces to the collector. ATOMIC start means the producer cannot be cancelled
 * before it begins running.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.newCoroutineContext

internal suspend fun FlowCollectCoroutine(
    owner: ChannelFlowHolder,
    scope: CoroutineScope,
    collector: FlowCollector<Any?>
) {
    val collect = CollectBlock(owner, null)
    // An optional channel capacity falls back to the buffered one
    val capacity = if (owner.capacity == -3) -2 else owner.capacity
    val channel = Channel<Any?>(capacity, owner.onBufferOverflow)
    val coroutine = ProducerCoroutine(
        scope.newCoroutineContext(
            owner.context
        ),
        channel
    )
    coroutine.start(CoroutineStart.ATOMIC, coroutine, collect)
    // Suspends until the channel is closed by the finished producer.
    collector.emitAll(coroutine)
}
