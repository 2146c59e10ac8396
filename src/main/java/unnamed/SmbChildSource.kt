package unnamed

/** Lists the SMB network for the portal (implemented by SmbChildLoader). */
interface SmbChildSource
