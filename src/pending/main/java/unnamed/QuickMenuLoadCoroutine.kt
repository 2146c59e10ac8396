package unnamed

import com.telvovia.stb.emu.core.ui.impl.ActivityQuickMenu
import com.telvovia.stb.emu.core.ui.impl.QuickMenuButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The button is not used. The caller suspends until loadMenu finishes.
 */
suspend fun ActivityQuickMenu.QuickMenuLoadCoroutine(button: QuickMenuButton, loadMenu: suspend () -> Unit) {
    // Loads the menu off the main thread
    withContext(Dispatchers.IO) {
        loadMenu()
    }
}
