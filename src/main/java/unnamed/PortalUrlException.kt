package unnamed

/** The portal URL cannot be parsed (see loadPortalUrl). */
class PortalUrlException(cause: Throwable) : Exception(cause)
