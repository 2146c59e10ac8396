package unnamed

/** Failed SMB operation; [error] says why. */
class SmbFailure(@JvmField val error: Throwable) : Result {
    override fun toString() = "Failure(error=$error)"
}
