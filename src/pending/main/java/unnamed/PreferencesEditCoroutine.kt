/*
 * Applies a suspending edit to a copy of a preferences snapshot and returns that copy. create
 * stores the incoming value in preferences. At label 0, invokeSuspend copies its map into a new
 * LinkedHashMap, wraps the copy in an unfrozen MutablePreferencesHolder and hands that holder to
 * transform. If transform suspends, label 1 reads the holder back and returns it; transform's own
 * return value is ignored on both paths.
 */
package unnamed

import java.util.Collections
import java.util.LinkedHashMap
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class PreferencesEditCoroutine(private val transform: Function2<MutablePreferencesHolder, Continuation<Any?>, Any?>, c: Continuation<Any?>?) : SuspendLambda(2, c), Function2<PreferencesSnapshot, Continuation<Any?>, Any?> {
    private var preferences: Any? = null
    internal var label = 0

    override fun invoke(p1: PreferencesSnapshot, p2: Continuation<Any?>): Any? {
        return (create(p1, p2) as PreferencesEditCoroutine).invokeSuspend(Unit)
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val coroutine = PreferencesEditCoroutine(this.transform, (completion as Continuation<Any?>))
        coroutine.preferences = value
        return coroutine
    }

    override fun invokeSuspend(result: Any?): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        val mutablePreferences: MutablePreferencesHolder
        if (this.label != 0) {
            if (this.label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            mutablePreferences = this.preferences as MutablePreferencesHolder
            KotlinIntrinsics.throwOnFailure(result)
        } else {
            KotlinIntrinsics.throwOnFailure(result)
            // The incoming snapshot must be a MutablePreferencesHolder. Its map is copied, so
            // entries transform adds or removes never reach the original holder, and the copy
            // keeps the source's iteration order.
            val stl2 = Collections.unmodifiableMap((this.preferences as MutablePreferencesHolder).preferencesMap)
            val lm = LinkedHashMap(stl2)
            mutablePreferences = MutablePreferencesHolder(lm, false)
            // The holder is stored before transform runs, so the same holder can be returned after
            // a suspension.
            this.preferences = mutablePreferences
            this.label = 1
            if (this.transform.invoke(mutablePreferences, this) == coroutineSuspended) {
                return coroutineSuspended
            }
        }
        return mutablePreferences
    }
}
