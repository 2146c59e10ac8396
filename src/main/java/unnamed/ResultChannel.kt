package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.channels.Channel

/**
 * Channel of browse results (FolderInfo, FileInfo). close(cause) ends it; a cause makes the reader
 * fail with it.
 */
class ResultChannel(@JvmField val channel: Channel<Any?> = Channel(Channel.UNLIMITED)) {
    /** Suspending send in the compiled form: returns COROUTINE_SUSPENDED or Unit. */
    @Suppress("UNCHECKED_CAST")
    fun send(value: Any?, continuation: Continuation<*>): Any? =
        (suspend { channel.send(value) }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)

    fun close(cause: Throwable?): Boolean = channel.close(cause)

    /** Everything sent until the channel is closed. */
    suspend fun toList(): List<Any?> {
        val result = ArrayList<Any?>()
        for (item in channel) result.add(item)
        return result
    }
}
