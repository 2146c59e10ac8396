/*
 * Checks for app updates built for the device's preferred ABI and writes a count of them into a
 * preference summary on the main thread. A null first result makes checkNotNull throw
 * IllegalStateException, which is only logged. Any other failure shows a generic error summary and
 * then the last check time. If the fragment is detached then, that step is skipped with a log
 * line.
 */
package unnamed

import android.os.Build
import androidx.preference.Preference
import com.telvovia.stb.emu.pro.R
import com.telvovia.stbemu.prefs.fragments.UpdateSettingsFragment
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.awaitFirstOrNull
import kotlinx.coroutines.withContext

internal suspend fun UpdateCheckCoroutine(
    fragment: UpdateSettingsFragment,
    preference: Preference
) {
    try {
        val checker = fragment.appUpdateManager

        // SUPPORTED_ABIS is ordered by preference, so index 0 is the preferred ABI.
        val abi = Build.SUPPORTED_ABIS[0]
        val info = Observable.create(UpdateObservableSource(27, checker, abi)).awaitFirstOrNull()
        checkNotNull(info)

        val text = fragment.requireContext().getString(
                R.string.app_update_new_updates_available_summary,
            (info as List<*>).size
            )

        withContext(Dispatchers.Main, UpdateSummaryCoroutine(preference, text, null))
    } catch (e: IllegalStateException) {
        AppLogger.error(e)
    } catch (t: Throwable) {
        AppLogger.forest.w("Cannot check for updates: %s", t.message)

        try {
            val message = fragment.getString(R.string.msg_error)

            withContext(Dispatchers.Main, UpdateSummaryCoroutine(preference, message, null))
            // Shows the last check time again after the error.
            showLastCheckTime(fragment)
        } catch (e: IllegalStateException) {
            AppLogger.forest.i("Cannot show connection error. Fragment is not attached to activity")
        }
    }
}
