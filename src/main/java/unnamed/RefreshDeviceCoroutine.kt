/*
 * Schedules a device refresh by posting a RefreshDeviceHandler for the bridge onto the bridge's
 * mainHandler. It returns Unit at once, without waiting for the handler to run. invoke builds a
 * fresh instance through create and starts it at label 0.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class RefreshDeviceCoroutine(private val bridge: StbBridge, completion: Continuation<Any?>?) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {
    internal var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return RefreshDeviceCoroutine(this.bridge, (completion as Continuation<Any?>))
    }

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? {
        return (create(scope, continuation) as RefreshDeviceCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(obj: Any?): Any? {
        if (this.label != 0) {
            if (this.label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            KotlinIntrinsics.throwOnFailure(obj)
        } else {
            KotlinIntrinsics.throwOnFailure(obj)
            val handler = RefreshDeviceHandler(this.bridge, null)
            // label becomes 1 before the post; a later resume at label 1 only rethrows a carried
            // failure and returns Unit.
            this.label = 1
            this.bridge.mainHandler.post(handler)
        }
        return Unit
    }
}
