package unnamed

internal suspend fun SmbBrowser.listSmbFileNames(smbFile: SmbEntry): Array<String> {

    val fileFilter = NodeFilter(2)

    return try {
        SmbTraversal.enumerate(smbFile, FilterAdapter(fileFilter), null).use {
            val names = ArrayList<String>()
            // Each child is closed right after its path is read, and the enumeration is closed on
            // exit.
            for (node in it) {
                (node as SmbEntry).use { child -> names.add(child.path) }
            }
            names.toTypedArray()
        }
    } catch (e: SmbOperationException) {
        throw SmbFileException.wrap(e)
    }
}
