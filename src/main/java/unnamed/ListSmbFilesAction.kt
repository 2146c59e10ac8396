/*
 * Lists the paths of a folder's children that pass the filter and returns them as an array.
 */
package unnamed

import jcifs.CIFSException
import jcifs.smb.SmbFile

internal suspend fun SmbChildLoader.listSmbFileNames(smbFile: SmbFile): Array<String> {

    val fileFilter = ResourceFilter(2)

    return try {
        // The iterator and each child are closed after use. A CIFSException becomes an
        // SmbException that keeps its message and cause.
        smbFile.children(fileFilter).use {
            val names = ArrayList<String>()
            for (node in it) {
                (node as SmbFile).use { child -> names.add(child.path) }
            }
            names.toTypedArray()
        }
    } catch (e: CIFSException) {
        throw jcifs.smb.SmbException(e.message, e)
    }
}
