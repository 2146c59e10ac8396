package unnamed;

import androidx.preference.Preference;

/** Runs when a preference is to be refreshed. */
public interface PreferenceAction {
    void onPreferenceUpdate(Preference preference);
}
