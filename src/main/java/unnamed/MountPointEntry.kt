package unnamed

import org.apache.commons.vfs2.provider.FileProvider

/** A file system provider of the portal's virtual file system and the URL scheme it serves. */
class MountPointEntry(@JvmField val name: String, @JvmField val handler: FileProvider)
