package unnamed

import com.telvovia.stbemu.gui.menu.AspectRatioActionProvider
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Stores the aspect ratio chosen in the toolbar menu as the app's video aspect ratio. */
class SetAspectRatioCoroutine(
    private val provider: AspectRatioActionProvider,
    private val aspectRatio: AspectRatio,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = provider.settingsRepository as SettingsRepositoryImpl
        repository.settings.videoAspectRatio = aspectRatio
        repository.save()
        AppLogger.forest.d("Aspect ratio saved: %s", aspectRatio)
    }
}
