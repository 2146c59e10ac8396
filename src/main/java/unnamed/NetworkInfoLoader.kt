/*
 * Connects to the share host on the IO dispatcher and turns the outcome into a ConnectResult. On
 * success the result carries the share names and the host's address; any other outcome builds an
 * error message, shows it briefly through the owner and returns it with error code -1.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NetworkInfoLoader(
    private val cifsClient: SmbChildSource,
    private val arguments: ShareArguments,
    private val owner: StbBridge,
) {
    suspend fun load() = when (val result = withContext(Dispatchers.IO) {
        (cifsClient as SmbChildLoader).connectHost(arguments.host)
    }) {
        is SuccessResult -> {
            val loopback = "127.0.0.0"
            val hostAddress = (result.data as ServerShareList).address.hostAddress ?: loopback

            ConnectResult(
                serverShareConfig = ServerShareConfig(
                    ArrayList((result.data as ServerShareList).shares.map { it.name }),
                    hostAddress
                )
            )
        }
        else -> {
            // Any result that is not a SuccessResult is handled here as an SmbFailure.
            val errorMessage: String = (cifsClient as SmbChildLoader).toErrorMessage((result as SmbFailure).error)

            owner.showShortMsg(errorMessage)

            ConnectResult(errorMessage = errorMessage, errorCode = -1)
        }
    }
}
