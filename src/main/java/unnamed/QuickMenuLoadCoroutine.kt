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

/**
 * Fills the quick menu's dynamic list below the button with the items that the loader (one of the
 * list coroutines, a suspend function) gives: loaded on the IO dispatcher, shown on Main.
 */
class QuickMenuLoadCoroutine(
    private val activity: ActivityQuickMenu,
    private val button: QuickMenuButton,
    continuation: Any?,
    private val loader: Function1<*, *>
) : suspend () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke() {
        val items = loader as suspend () -> Collection<DynamicItem>
        activity.QuickMenuLoadCoroutine(button) {
            activity.LoadDynamicListCoroutine(button) { items().toList() }
        }
    }
}
