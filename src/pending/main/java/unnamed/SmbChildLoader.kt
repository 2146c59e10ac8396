package unnamed

import java.net.InetAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Each list call runs its blocking SMB work on Dispatchers.IO and wraps the decoded names in a
 * SuccessResult.
 */
class SmbChildLoader : SmbChildSource {

    var smbSession: SmbSession? = null

    /**
     * Unlike the other list calls, no SmbClientException is caught here, so failures reach the
     * caller.
     */
    suspend fun listHostNames(node: SmbNode): Any {
        return withContext(
            Dispatchers.IO,
            ListSmbFilesAction(this@SmbChildLoader, node, null)
        ).let { result ->
            val smbNames = result as Array<String>
            var hostNameList = ArrayList<HostName>(smbNames.size)

            for (smbName in smbNames) {
                AppLogger.forest.d("next children: %s", smbName)
                val name = NameDecoder.decode(smbName)
                hostNameList.add(HostName(name))
            }
            SuccessResult(HostNameList(hostNameList))
        }
    }

    suspend fun listWorkgroups(node: SmbNode): Any {
        val workgroups: ArrayList<WorkgroupEntry> = ArrayList()
        // An SmbClientException from listing or iterating becomes an SmbFailure. `use` closes the
        // iterator on both paths.
        return try {
            withContext(
                Dispatchers.IO,
                ListWorkgroupsBlock(this@SmbChildLoader, node, null)
            ).use { iterator ->
                while (iterator.hasNext()) {
                    val result = iterator.next() as SmbEntry
                    AppLogger.forest.d("read workgroup children: %s", result)
                    workgroups.add(
                        WorkgroupEntry(NameDecoder.decode((result as SmbNode).name))
                    )
                }
                val list = WorkgroupList(workgroups)
                SuccessResult(list)
            }
        } catch (e: SmbClientException) {
            SmbFailure(e)
        }
    }

    /**
     * The returned list carries the given address alongside the share names.
     */
    suspend fun listServerShares(node: SmbNode, address: InetAddress): Any {
        try {
            withContext(
                Dispatchers.IO,
                ListServerSharesBlock(this@SmbChildLoader, node, null)
            ).use { iterator ->
                val serverShares: ArrayList<ServerShareEntry> = ArrayList()
                while (iterator.hasNext()) {
                    val result = iterator.next() as SmbEntry
                    AppLogger.forest.d("next children: %s", result)
                    serverShares.add(
                        ServerShareEntry(NameDecoder.decode((result as SmbNode).name))
                    )
                }
                // Returning inside `use` still closes the iterator before the result leaves.
                return SuccessResult(ServerShareList(address, serverShares))
            }
        } catch (e: SmbClientException) {
            return SmbFailure(e)
        }
    }

    fun toErrorMessage(throwable: Throwable): String {
        // For an auth error wrapping an SmbWrappedException that wraps another auth error, the
        // innermost message is used. Otherwise the nearest available message is used.
        var errorMsg = if (throwable is SmbAuthException) {
            val ecause = throwable.cause
            if (ecause is SmbWrappedException) {
                val inner = ecause.cause
                if (inner is SmbAuthException) {
                    inner.message
                } else {
                    ecause.message
                }
            } else {
                throwable.message
            }
        } else {
            throwable.message
        }
        AppLogger.forest.e("SMB error: %s", errorMsg)
        // Null messages fall back to a fixed text.
        return errorMsg ?: "Unknown SMB error"
    }

    companion object {
        const val DEFAULT_LABEL = 0
    }
}
