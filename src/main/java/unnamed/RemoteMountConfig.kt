package unnamed

/** Credentials of a remote (SMB) share to mount. */
class RemoteMountConfig(@JvmField val domain: String?, @JvmField val username: String?, @JvmField val password: String?)
