package unnamed

import jcifs.CIFSException as SmbOperationException
import jcifs.smb.SmbFile as SmbEntry
import unnamed.ResourceFilter as NodeFilter
import unnamed.SmbChildLoader as SmbBrowser

internal suspend fun SmbBrowser.listSmbFileNames(smbFile: SmbEntry): Array<String> {

    val fileFilter = NodeFilter(2)

    return try {
        smbFile.children(fileFilter).use {
            val names = ArrayList<String>()
            // Each child is closed right after its path is read, and the enumeration is closed on
            // exit.
            for (node in it) {
                (node as SmbEntry).use { child -> names.add(child.path) }
            }
            names.toTypedArray()
        }
    } catch (e: SmbOperationException) {
        throw jcifs.smb.SmbException(e.message, e)
    }
}
