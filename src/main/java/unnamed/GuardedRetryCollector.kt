/*
 * Drops leading values while the predicate holds, then forwards every later value downstream.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class GuardedRetryCollector(

	private val flag: Ref.BooleanRef, private val upstream: FlowCollector<Any?>, private val predicate: suspend (Any?) -> Boolean

) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when {
            flag.element -> upstream.emit(value)

            else -> if (!predicate(value)) {
                // Once set, the predicate is skipped: with x<3, input 1,2,5,1 emits 5,1.
                flag.element = true
                upstream.emit(value)
            }
        }
    }
}
