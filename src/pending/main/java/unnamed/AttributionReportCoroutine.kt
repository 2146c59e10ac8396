/*
 * Registers an attribution source, given as a Uri together with the InputEvent that triggered it,
 * through the loader's manager, and completes with Unit. At label 0 it makes the suspending call
 * and passes COROUTINE_SUSPENDED up if registration suspends. Label 1 is the resume point, which
 * only rethrows a failure delivered by the manager. create copies the three captured values into a
 * fresh instance for invoke.
 */
package unnamed

import android.net.Uri
import android.view.InputEvent
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

class AttributionReportCoroutine(private val loader: ProfileLoader, private val attributionSource: Uri, private val inputEvent: InputEvent, c: Continuation<Any?>?) : SuspendLambda(2, c), Function2<CoroutineScope, Continuation<Any?>, Any?> {
    internal var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return AttributionReportCoroutine(this.loader, this.attributionSource, this.inputEvent, (completion as Continuation<Any?>))
    }

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? {
        return (create(scope, continuation) as AttributionReportCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(obj: Any?): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        when (this.label) {
            0 -> {
                KotlinIntrinsics.throwOnFailure(obj)
                this.label = 1
                // The value returned by registerSource is dropped; only whether it suspended
                // matters.
                return if (this.loader.manager.registerSource(this.attributionSource, this.inputEvent, this) != coroutineSuspended) {
                    Unit
                } else {
                    coroutineSuspended
                }
            }
            1 -> {
                KotlinIntrinsics.throwOnFailure(obj)
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
