package unnamed

import com.telvovia.stb.emu.core.ui.impl.ActivityQuickMenu
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Closes the quick menu after the controls display timeout of the settings (at least a second);
 * every key or focus change starts it again.
 */
class ObserveStateCoroutine(private val menu: ActivityQuickMenu, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val timeout = (menu.settingsRepository as SettingsRepositoryImpl).settings.controlsDisplayTimeout
        delay(maxOf(GuiManagerImpl.MIN_TIMEOUT, timeout).toLong())
        AppLogger.forest.d("quick menu timed out")
        menu.finishQuickMenu()
    }
}
