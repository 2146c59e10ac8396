/*
 * Closes the quick menu activity by calling finish from a suspend context.
 */
package unnamed

import com.telvovia.stb.emu.core.ui.impl.ActivityQuickMenu

suspend fun ActivityQuickMenu.finishQuickMenu() {
    finish()
}
