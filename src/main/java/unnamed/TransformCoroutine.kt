/*
 * Runs a suspending transform on curData inside a coroutine scope and returns its result. At label
 * 0 it calls transform with itself as the continuation. A direct result is returned as is, while
 * COROUTINE_SUSPENDED is passed up to the caller. The later resume at label 1 then returns the
 * value delivered to it.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

class TransformCoroutine(private val curData: Any?, c: Continuation<Any?>?, private val transform: Function2<Any?, Continuation<Any?>, Any?>) : SuspendLambda(2, c), Function2<CoroutineScope, Continuation<Any?>, Any?> {
    internal var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return TransformCoroutine(this.curData, (completion as Continuation<Any?>), this.transform)
    }

    override fun invoke(p1: CoroutineScope, c: Continuation<Any?>): Any? {
        return (create(p1, c) as TransformCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        when (this.label) {
            0 -> {
                KotlinIntrinsics.throwOnFailure(result)
                // label must already be 1 when transform runs, because transform may resume this
                // object before the call returns.
                this.label = 1
                val value = this.transform.invoke(this.curData, this)
                if (value == coroutineSuspended) {
                    return coroutineSuspended
                }
                return value
            }
            1 -> {
                KotlinIntrinsics.throwOnFailure(result)
                return result
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
