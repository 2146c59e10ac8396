package unnamed

import com.telvovia.stbemu.activities.MainActivity
import kotlinx.coroutines.CoroutineScope

/** Runs once MainActivity starts the portal: the splash screen goes a while later. */
class PortalStartCoroutine(private val activity: MainActivity, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SplashHideCoroutine(activity).run()
    }
}
