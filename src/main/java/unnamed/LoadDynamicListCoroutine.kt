/*
 * Gets quick-menu dynamic items from the supplier in the caller's context, then fills the bound
 * dynamic list for the parent button.
 */
package unnamed

import com.telvovia.stb.emu.core.ui.impl.ActivityQuickMenu
import com.telvovia.stb.emu.core.ui.impl.QuickMenuButton
import com.telvovia.stb.emu.core.ui.impl.QuickMenuDynamicList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ActivityQuickMenu.LoadDynamicListCoroutine(parentButton: QuickMenuButton, itemSupplier: suspend () -> List<DynamicItem>) {
    val list: QuickMenuDynamicList = binding.dynamicList
    val items = itemSupplier()
    // Filling the list works on views, so it is switched to the main dispatcher after the supplier
    // returns.
    withContext(Dispatchers.Main) {
        PopulateDynamicListCoroutine(items, list, this@LoadDynamicListCoroutine, parentButton)
    }
}
