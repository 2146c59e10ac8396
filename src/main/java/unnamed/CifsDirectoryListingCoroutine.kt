/*
 * Lists a host's share names: connectHost runs on the IO dispatcher, and success yields the names
 * while failure yields an error message in the ListingResult.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CifsDirectoryListingCoroutine(
    private val cifsClient: SmbChildSource,
    private val arguments: ListingArguments,
    private val bridge: StbBridge,
) {

    suspend operator fun invoke(): ListingResult {
        val hostName = arguments.path
        val client = cifsClient as SmbChildLoader

        return when (val result = withContext(Dispatchers.IO) { client.connectHost(hostName) }) {
            is SuccessResult -> ListingResult(
                0,
                6,
                null,
                (result.data as ServerShareList).shares.map { it.name }
            )
            else -> {
                // Any non-success result is cast to SmbFailure; its message is shown through the
                // bridge and also returned.
                val jsError = client.toErrorMessage((result as SmbFailure).error)
                bridge.showShortMsg(jsError)

                ListingResult(
                    -1,
                    1,
                    jsError,
                    null
                )
            }
        }
    }
}
