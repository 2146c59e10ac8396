/*
 * Runs a suspending transform over a preferences snapshot and freezes the snapshot it returns.
 * create stores the incoming snapshot in preferences, and label 0 passes it to transform. The
 * result is either transform's direct return value or, after a suspension, the value resumed at
 * label 1. That result must be a MutablePreferencesHolder, whose frozen flag is set to true before
 * it is returned.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class TransformUpdateCoroutine(private val transform: Function2<PreferencesSnapshot, Continuation<Any?>, Any?>, c: Continuation<Any?>?) : SuspendLambda(2, c), Function2<PreferencesSnapshot, Continuation<Any?>, Any?> {
    private var preferences: Any? = null
    internal var label = 0

    override fun invoke(p1: PreferencesSnapshot, p2: Continuation<Any?>): Any? {
        return (create(p1, p2) as TransformUpdateCoroutine).invokeSuspend(Unit)
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val coroutine = TransformUpdateCoroutine(this.transform, (completion as Continuation<Any?>))
        coroutine.preferences = value
        return coroutine
    }

    override fun invokeSuspend(result: Any?): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        var value = result
        if (this.label != 0) {
            if (this.label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            KotlinIntrinsics.throwOnFailure(result)
        } else {
            KotlinIntrinsics.throwOnFailure(result)
            val current = this.preferences as PreferencesSnapshot
            this.label = 1
            value = this.transform.invoke(current, this)
            if (value == coroutineSuspended) {
                return coroutineSuspended
            }
        }
        // Both the direct path and the resumed path reach this point; a result that is not a
        // MutablePreferencesHolder throws ClassCastException before anything is frozen.
        val updated = value as PreferencesSnapshot
        (updated as MutablePreferencesHolder).frozen.set(true)
        return updated
    }
}
