package unnamed

import jcifs.CloseableIterator
import jcifs.SmbResource
import jcifs.smb.SmbFile
import kotlinx.coroutines.CoroutineScope

/** Names of the children of an SMB node (run on the IO dispatcher). */
class ListSmbFilesAction(
    private val loader: SmbChildLoader,
    private val node: SmbFile,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Array<String> {
    override suspend fun invoke(scope: CoroutineScope): Array<String> = loader.listSmbFileNames(node)
}

/** Workgroups below smb:// (entries of type workgroup); the caller closes the iterator. */
class ListWorkgroupsBlock(
    private val loader: SmbChildLoader,
    private val node: SmbFile,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> CloseableIterator<SmbResource> {
    override suspend fun invoke(scope: CoroutineScope): CloseableIterator<SmbResource> = node.children(ResourceFilter(1))
}

/** Shares of a server; the caller closes the iterator. */
class ListServerSharesBlock(
    private val loader: SmbChildLoader,
    private val node: SmbFile,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> CloseableIterator<SmbResource> {
    override suspend fun invoke(scope: CoroutineScope): CloseableIterator<SmbResource> = node.children()
}

/** Resolves an SMB URL in the loader's context. */
class SmbFileResolver(private val owner: SmbChildLoader, private val url: String) {
    operator fun invoke(): SmbFile = SmbFile(url, owner.smbContext)
}

/** Children of an SMB node that pass the filter, or null when the node can't be listed. */
object SmbNodeLister {
    fun list(file: SmbFile, label: String?, resourceFilter: jcifs.ResourceFilter): List<SmbResource>? = try {
        file.children(resourceFilter).use { it.asSequence().toList() }
    } catch (e: jcifs.CIFSException) {
        AppLogger.forest.w(e, "Cannot list %s %s", label ?: "", file)
        null
    }
}

/** Maps SMB entries to what the portal reads. */
object SmbEntryMapper {
    fun joinPath(segments: Array<String>, lastIndex: Int): String = segments.copyOfRange(0, lastIndex + 1).joinToString("/")

    fun toFileEntry(file: SmbFile?): SmbFileEntry = SmbFileEntry(NameDecoder.decode(file!!.name), file.path, file.length(), false)

    fun toDirectoryEntry(file: SmbFile?): SmbFileEntry = SmbFileEntry(NameDecoder.decode(file!!.name), file.path, 0, true)
}
