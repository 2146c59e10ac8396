package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * The base of the coroutine bodies written out as state machines (a class per suspend lambda, as
 * the Kotlin compiler makes them). [create] makes a fresh body for a call; [invokeSuspend] runs it
 * from its label until it ends or suspends. A body that suspends passes itself as the continuation
 * of the call it waits for; when that call resumes it, the body runs on and its end result goes to
 * [completion]. A failure reaches [invokeSuspend] as a failed [Result], which
 * [KotlinIntrinsics.throwOnFailure] throws.
 */
abstract class SuspendLambda(
    val arity: Int,
    private val completion: Continuation<Any?>?,
) : Continuation<Any?> {

    override val context: CoroutineContext
        get() = completion?.context ?: EmptyCoroutineContext

    open fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")

    abstract fun invokeSuspend(result: Any?): Any?

    override fun resumeWith(result: kotlin.Result<Any?>) {
        val outcome: kotlin.Result<Any?> = try {
            val value = invokeSuspend(if (result.isFailure) result else result.getOrNull())
            if (value === COROUTINE_SUSPENDED) {
                return
            }
            kotlin.Result.success(value)
        } catch (e: Throwable) {
            kotlin.Result.failure(e)
        }
        val done = checkNotNull(completion) { "No completion for ${javaClass.name}" }
        done.resumeWith(outcome)
    }

    override fun toString(): String = "Continuation at ${javaClass.name}"
}
