package unnamed

/** Why a UPnP browse ended without a result. */
class ErrorResult(message: String) : Exception(message)
