package unnamed

import jcifs.CIFSContext

/** The jcifs context that SMB URLs are resolved in. */
class SmbSession(@JvmField val context: CIFSContext)
