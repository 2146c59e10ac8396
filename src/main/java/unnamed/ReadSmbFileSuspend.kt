/*
 * Lists an SMB folder's resources with a fixed filter and no label.
 */
package unnamed

import jcifs.SmbResource
import jcifs.smb.SmbFile

fun SmbChildLoader.readSmbFile(smbFile: SmbFile): List<SmbResource>? =
    SmbNodeLister.list(smbFile, label = null, resourceFilter = ResourceFilter(3))
