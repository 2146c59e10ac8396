/*
 * Suspends the caller until UpdateSettingsFragment.showLastCheckTime, given the continuation,
 * resumes it or returns a result at once.
 */
package unnamed

import com.telvovia.stbemu.prefs.fragments.UpdateSettingsFragment
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

suspend fun showLastCheckTime(fragment: UpdateSettingsFragment): Unit {
    suspendCoroutineUninterceptedOrReturn<Unit> { UpdateSettingsFragment.showLastCheckTime(fragment, it) }
}
