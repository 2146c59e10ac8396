package unnamed

import java.net.InetAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.util.LruCache
import jcifs.CIFSContext
import jcifs.CIFSException
import jcifs.SmbResource
import java.util.Properties
import jcifs.config.PropertyConfiguration
import jcifs.context.BaseContext
import jcifs.smb.SmbAuthException
import jcifs.smb.SmbFile
import jcifs.util.transport.TransportException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.toList

/**
 * Each list call runs its blocking SMB work on Dispatchers.IO and wraps the decoded names in a
 * SuccessResult.
 */
class SmbChildLoader : SmbChildSource {

    /** A guest session: guests can't sign, so IPC calls (share listings) go unsigned. */
    var smbSession: SmbSession? = SmbSession(BaseContext(PropertyConfiguration(Properties().apply {
        setProperty("jcifs.smb.client.ipcSigningEnforced", "false")
    })).withGuestCrendentials())

    /** The context SMB URLs are resolved in; null while SMB is not initialized. */
    val smbContext: CIFSContext?
        get() = smbSession?.context

    /** Entries found by path walks, keyed by their slash-joined path. */
    @JvmField
    val fileCache = SmbFileCache()

    /** Caches a directory found below path[0..pathIndex]. */
    fun cacheDirectory(segments: Array<String>, pathIndex: Int, dir: SmbFile) {
        val key = SmbEntryMapper.joinPath(segments, pathIndex) + "/" + NameDecoder.decode(dir.name)
        (fileCache.lruCache as LruCache<String, Any>).put(key, SmbEntryMapper.toDirectoryEntry(dir))
    }

    /**
     * Unlike the other list calls, no CIFSException is caught here, so failures reach the
     * caller.
     */
    suspend fun listHostNames(node: SmbFile): Any {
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

    suspend fun listWorkgroups(node: SmbFile): Any {
        val workgroups: ArrayList<WorkgroupEntry> = ArrayList()
        // A CIFSException from listing or iterating becomes an SmbFailure. `use` closes the
        // iterator on both paths.
        return try {
            withContext(
                Dispatchers.IO,
                ListWorkgroupsBlock(this@SmbChildLoader, node, null)
            ).use { iterator ->
                while (iterator.hasNext()) {
                    val result = iterator.next() as SmbResource
                    AppLogger.forest.d("read workgroup children: %s", result)
                    workgroups.add(
                        WorkgroupEntry(NameDecoder.decode((result as SmbFile).name))
                    )
                }
                val list = WorkgroupList(workgroups)
                SuccessResult(list)
            }
        } catch (e: CIFSException) {
            SmbFailure(e)
        }
    }

    /**
     * The returned list carries the given address alongside the share names.
     */
    suspend fun listServerShares(node: SmbFile, address: InetAddress): Any {
        try {
            withContext(
                Dispatchers.IO,
                ListServerSharesBlock(this@SmbChildLoader, node, null)
            ).use { iterator ->
                val serverShares: ArrayList<ServerShareEntry> = ArrayList()
                while (iterator.hasNext()) {
                    val result = iterator.next() as SmbResource
                    AppLogger.forest.d("next children: %s", result)
                    serverShares.add(
                        ServerShareEntry(NameDecoder.decode((result as SmbFile).name))
                    )
                }
                // Returning inside `use` still closes the iterator before the result leaves.
                return SuccessResult(ServerShareList(address, serverShares))
            }
        } catch (e: CIFSException) {
            return SmbFailure(e)
        }
    }

    /**
     * The files (flags bit 2) and directories (bit 1) of the folder that path names: the host, a
     * share, then folders. A folder that is missing or can't be listed gives an SmbFailure.
     */
    suspend fun listFiles(path: Array<String>, flags: Int): Any = try {
        val host = withContext(Dispatchers.IO) { SmbFileResolver(this@SmbChildLoader, "smb://${path[0]}/")() }
        val channel = Channel<Any?>(Channel.UNLIMITED)
        FileTreeCacheLoader(0, path, flags, directoryListing(host), this, host, channel)()
        SuccessResult(channel.toList())
    } catch (e: CIFSException) {
        SmbFailure(e)
    }

    /** The children of dir, split into files and directories. */
    suspend fun directoryListing(dir: SmbFile): DirectoryListing {
        val children = withContext(Dispatchers.IO) { readSmbFile(dir) }
            ?: throw CIFSException("Cannot list " + dir)
        val nodes = children.map { it as SmbFile }
        return DirectoryListing(nodes.filter { !it.isDirectory }, nodes.filter { it.isDirectory })
    }

    fun toErrorMessage(throwable: Throwable): String {
        // For an auth error wrapping a TransportException that wraps another auth error, the
        // innermost message is used. Otherwise the nearest available message is used.
        var errorMsg = if (throwable is SmbAuthException) {
            val ecause = throwable.cause
            if (ecause is TransportException) {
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
        const val flags = 0

        /** Servers of a workgroup node. */
        suspend fun listServers(owner: SmbChildLoader, node: SmbFile): Any = owner.listHostNames(node)

        /**
         * Walks one level down: the directory named [segment] of [content] is listed and the walk
         * goes on from it; the channel is closed when the segment is missing.
         */
        suspend fun scanPath(owner: SmbChildLoader, service: SmbFile, content: DirectoryListing, channel: SendChannel<Any?>,
                             path: Array<String>, pathIndex: Int, segment: String, flags: Int) {
            val dir = content.directories.firstOrNull { it != null && NameDecoder.decode(it.name) == segment }
            if (dir == null) {
                channel.close(CIFSException("Path not found: " + path.joinToString("/")))
                return
            }
            FileTreeCacheLoader(pathIndex, path, flags, owner.directoryListing(dir), owner, service, channel)()
        }
    }
}
