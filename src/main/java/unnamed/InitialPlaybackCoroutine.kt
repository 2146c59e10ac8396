package unnamed

import com.telvovia.stbemu.activities.MainActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Runs when the host-not-found dialog reports the portal reachable again (request 1003,
 * RESULT_OK): loads the portal again.
 */
class InitialPlaybackCoroutine(private val activity: MainActivity, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AppLogger.forest.d("portal available again: reloading it")
        (activity.portalManager as PortalManagerImpl).reload()
    }
}
