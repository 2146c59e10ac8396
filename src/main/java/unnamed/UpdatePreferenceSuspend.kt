package unnamed

import androidx.preference.Preference

import com.telvovia.stbemu.prefs.fragments.UpdateSettingsFragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the fragment's preference update on the main thread, suspending the caller until it
 * finishes.
 */
suspend fun UpdateSettingsFragment.updatePreference(preference: Preference) {
    withContext(Dispatchers.Main) { onUpdatePreference(preference) }
}
