package unnamed

import com.telvovia.stbemu.activities.MainActivity
import kotlinx.coroutines.CoroutineScope

/** Start step of MainActivity: resets the music volume (see resetAudioVolume). */
class AudioSetupCoroutine(private val activity: MainActivity, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.resetAudioVolume()
    }
}
