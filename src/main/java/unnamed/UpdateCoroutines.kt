package unnamed

import android.content.Context
import androidx.preference.Preference
import androidx.preference.TwoStatePreference
import com.telvovia.stbemu.prefs.fragments.UpdateSettingsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Sets a preference's summary (run on the main dispatcher). */
class UpdateSummaryCoroutine(
    private val preference: Preference,
    private val text: CharSequence,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        preference.summary = text
    }
}

/** Shows the time of the last update check on the "last_check_timestamp" preference. */
class LastCheckTimeCoroutine(
    private val fragment: UpdateSettingsFragment,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val preference = fragment.findPreference<Preference>("last_check_timestamp") ?: return
        val lastCheck = fragment.requireContext()
            .getSharedPreferences("update_settings", Context.MODE_PRIVATE)
            .getLong("last_check_timestamp", 0L)
        preference.summary = TimestampFormatter.format(fragment.requireContext(), lastCheck)
    }
}

/** First fill of the update screen: the last check time. */
class InitialUpdateCoroutine(
    private val fragment: UpdateSettingsFragment,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        showLastCheckTime(fragment)
    }
}

/** When automatic updates are switched on, the check runs at once. */
class AutoUpdateToggleCoroutine(
    private val fragment: UpdateSettingsFragment,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val enabled = fragment.findPreference<TwoStatePreference>("auto_update_enabled")?.isChecked ?: return
        AppLogger.forest.d("auto update enabled: %s", enabled)
        val button = fragment.findPreference<Preference>("btn_check_updates")
        if (enabled && button != null) {
            UpdateCheckTask(fragment, button)(scope)
        }
    }
}

/** Runs the fragment's onUpdatePreference for the clicked preference. */
class UpdatePreferenceSuspend(
    private val fragment: UpdateSettingsFragment,
    private val preference: Preference,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.updatePreference(preference)
    }
}

/** Checks for updates (off the main thread) and shows the outcome on the preference, then the new last check time. */
class UpdateCheckTask(
    private val fragment: UpdateSettingsFragment,
    private val preference: Preference,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) { UpdateCheckCoroutine(fragment, preference) }
        showLastCheckTime(fragment)
    }
}
