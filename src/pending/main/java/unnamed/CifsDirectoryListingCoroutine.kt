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
        val client = cifsClient as SmbChildSourceImpl

        // Share listing runs on Dispatchers.IO, so the network call never blocks the caller's
        // dispatcher.
        return when (val result = withContext(Dispatchers.IO) { client.listServerShares(hostName) }) {
            is SuccessResult -> ListingResult(
                0,
                6,
                null,
                result.data.shares.map { it.name }
            )
            is SmbFailure -> {
                val jsError = client.toErrorMessage(result.error)
                // The same error text goes to the bridge before the failure result is returned.
                bridge.runSuspendingTask(jsError)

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
