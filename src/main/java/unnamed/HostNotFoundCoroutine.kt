/*
 * Suspends until HostNotFoundDialog.awaitPortalCheck resumes the continuation, or returns at once
 * if it doesn't suspend.
 */
package unnamed

import com.telvovia.stb.emu.core.ui.impl.dialogs.web.HostNotFoundDialog
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

suspend fun HostNotFoundDialog.HostNotFoundCoroutine() {
    suspendCoroutineUninterceptedOrReturn<Unit> { HostNotFoundDialog.awaitPortalCheck(this, it) }
}
