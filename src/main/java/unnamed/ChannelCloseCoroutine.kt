/*
 * Closes the result channel, passing null as the cause.
 */
package unnamed

class ChannelCloseCoroutine(private val channel: ResultChannel) {

    suspend fun run() = Unit.also {
        channel.close(null)
    }
}
