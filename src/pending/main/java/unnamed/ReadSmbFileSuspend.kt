package unnamed

/**
 * The result is nullable, so callers must handle a missing listing.
 */
fun SmbChildLoader.readSmbFile(smbFile: SmbNode): List<SmbChild>? =
    SmbNodeLister.list(smbFile, label = null, resourceFilter = ResourceFilter(3))
