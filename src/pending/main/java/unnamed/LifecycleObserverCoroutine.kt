package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** Registers [impl] as an observer of its lifecycle once that lifecycle is initialized;
  * otherwise cancels the job of the calling coroutine.
  */
suspend fun CoroutineScope.launchWhenCreated(
  impl: LifecycleCoroutineScopeImpl,
) {
  impl.apply {
    // DESTROYED is the only state below INITIALIZED, so this fails only once the lifecycle is
    // destroyed.
    if (lifecycle.currentState.compareTo(Lifecycle.State.INITIALIZED) >= 0) {
      lifecycle.addObserver(this)
    } else {
      // With no Job in the context nothing is cancelled.
      this@launchWhenCreated.coroutineContext[Job]?.cancel(null)
    }
  }
}
