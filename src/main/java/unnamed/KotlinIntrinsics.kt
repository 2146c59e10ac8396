package unnamed

/** Helpers of the state-machine coroutine bodies (see [SuspendLambda]). */
object KotlinIntrinsics {
    /** Throws the failure that a body was resumed with; a value passes. */
    @JvmStatic
    fun throwOnFailure(result: Any?) {
        if (result is kotlin.Result<*>) {
            result.getOrThrow()
        }
    }
}
