/*
 * Walks one level of a path listing over SMB. While segments remain, it hands the next segment to
 * SmbChildLoader.scanPath. At the last segment, it caches and sends the listing's entries on the
 * channel. Bit 2 of flags selects files, which go into the owner's LRU cache keyed by joined path
 * plus file name before being sent. Bit 1 selects directories, which are cached through the owner
 * and sent after the files. The channel is closed on both exit paths.
 */
package unnamed

import android.util.LruCache
import jcifs.smb.SmbFile
import kotlinx.coroutines.channels.SendChannel

internal class FileTreeCacheLoader(
    private val pathIndex: Int,
    private val path: Array<String>,
    private val flags: Int,
    private val content: DirectoryListing,
    private val owner: SmbChildLoader,
    private val service: SmbFile,
    private val channel: SendChannel<Any?>
) {

    suspend operator fun invoke() {
        // Descend until the last path segment is reached
        if (pathIndex != path.size - 1) {
            val nextIndex = pathIndex + 1
            val nextSegment = path[nextIndex]
            SmbChildLoader.scanPath(owner, service, content, channel, path, nextIndex, nextSegment, flags)
            // Closes this level's channel once scanPath returns; scanPath receives the same
            // channel.
            channel.close(null)
            return
        }

        // With flags 3 both branches run, so files are sent before directories; with flags 0
        // nothing is sent and the channel is only closed.
        if ((flags and 2) == 2) {
            val cifsFiles = content.files
            val prefix = owner
            val segments = path

            for (cifsFile in cifsFiles) {
                cifsFile!!

                val fullPath = "${SmbEntryMapper.joinPath(segments, pathIndex)}/${cifsFile.name}"
                val cache = prefix.fileCache.lruCache as LruCache<String, Any>

                val entry = SmbEntryMapper.toFileEntry(cifsFile)

                cache.put(fullPath, entry)
                AppLogger.forest.d("Added file '%s' to cache: %s", fullPath, entry.toString())
            }

            val converted = cifsFiles.map { SmbEntryMapper.toFileEntry(it) }
            for (item in converted) {
                // trySend does not suspend, and its result is ignored, so an item the channel
                // refuses is dropped.
                channel.trySend(item)
            }
        }

        if ((flags and 1) == 1) {
            val cifsFiles = content.directories
            val prefix = owner
            val segments = path

            for (cifsFile in cifsFiles) {
                cifsFile!!

                prefix.cacheDirectory(segments, pathIndex, cifsFile)
            }

            val converted = cifsFiles.map { SmbEntryMapper.toDirectoryEntry(it) }
            for (item in converted) {
                channel.trySend(item)
            }
        }

        channel.close(null)
    }
}
