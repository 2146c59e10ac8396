package unnamed

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.SendChannel

/**
 * Sends [element] to the channel, suspending if needed, and wraps any failure
 * into a closed [ChannelResult].
 */
@OptIn(InternalCoroutinesApi::class)
public suspend fun <E> SendChannel<E>.TrySendBlockingCoroutine(element: E): ChannelResult<Unit> =
    try {
        send(element)
        ChannelResult.success(Unit)
    } catch (e: Throwable) {
        // Every throwable, cancellation included, becomes a closed result instead of propagating.
        ChannelResult.closed(e)
    }
