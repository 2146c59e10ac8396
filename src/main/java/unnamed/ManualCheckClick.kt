package unnamed

import androidx.preference.Preference
import com.telvovia.stbemu.prefs.fragments.UpdateSettingsFragment

/** "Check for updates": the button's update action (TaggedAction) shows "..." on it, then runs the check for it. */
class ManualCheckClick(private val fragment: UpdateSettingsFragment) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        // onPreferenceUpdate reads no kind.
        TaggedAction(0, preference, fragment).onPreferenceUpdate(preference)
        return true
    }
}
