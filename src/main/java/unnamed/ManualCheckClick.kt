package unnamed

import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import com.telvovia.stbemu.prefs.fragments.UpdateSettingsFragment
import kotlinx.coroutines.launch

/** "Check for updates": shows "..." on the button, then runs the check for it. */
class ManualCheckClick(private val fragment: UpdateSettingsFragment) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        preference.summary = "..."
        fragment.lifecycleScope.launch(block = UpdatePreferenceSuspend(fragment, preference, null))
        return true
    }
}
