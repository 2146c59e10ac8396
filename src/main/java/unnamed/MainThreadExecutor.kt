/*
 * Posts each task to a main-looper Handler, so it runs later on the main thread even when called
 * from there; callers use the shared instance.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

/** Runs tasks later on the main thread. */
class MainThreadExecutor private constructor() : Executor {
    private val handler = Handler(Looper.getMainLooper())

    override fun execute(command: Runnable) {
        handler.post(command)
    }

    companion object {
        @JvmField
        val instance = MainThreadExecutor()
    }
}
