package unnamed

import jcifs.SmbResource as SmbChild
import jcifs.smb.SmbFile as SmbNode

/**
 * The result is nullable, so callers must handle a missing listing.
 */
fun SmbChildLoader.readSmbFile(smbFile: SmbNode): List<SmbChild>? =
    SmbNodeLister.list(smbFile, label = null, resourceFilter = ResourceFilter(3))
