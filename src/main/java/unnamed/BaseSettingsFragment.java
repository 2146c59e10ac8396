package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceDataStore;
import androidx.preference.PreferenceFragmentCompat;

import java.util.Optional;

/**
 * Base of the settings screens: inflates getPreferencesResId() (from rootKey on a nested screen) and
 * calls handlePreferenceChange for each key whose stored value changes while the screen is shown.
 * Values stored through a SettingsStore are reported by the store; the others by SharedPreferences.
 */
public abstract class BaseSettingsFragment extends PreferenceFragmentCompat
        implements SharedPreferences.OnSharedPreferenceChangeListener, SettingsListener {

    public abstract int getPreferencesResId();

    /** Called with the key of a value that was changed; the screens react to their own keys. */
    public void handlePreferenceChange(String changedPreferenceKey) {
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(getPreferencesResId(), rootKey);
    }

    public final <T extends Preference> Optional<T> findOptionalPreference(String key) {
        return Optional.ofNullable(findPreference(key));
    }

    /** Shows the preference's current value as its summary, kept up to date on change. */
    public final void bindPreference(String key) {
        Preference preference = findPreference(key);
        if (preference instanceof ListPreference) {
            preference.setSummaryProvider(ListPreference.SimpleSummaryProvider.getInstance());
        } else if (preference instanceof EditTextPreference) {
            preference.setSummaryProvider(EditTextPreference.SimpleSummaryProvider.getInstance());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        PreferenceDataStore store = getPreferenceManager().getPreferenceDataStore();
        if (store instanceof SettingsStore) {
            ((SettingsStore) store).listeners.add(this);
        } else if (getPreferenceManager().getSharedPreferences() != null) {
            getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        }
    }

    @Override
    public void onPause() {
        PreferenceDataStore store = getPreferenceManager().getPreferenceDataStore();
        if (store instanceof SettingsStore) {
            ((SettingsStore) store).listeners.remove(this);
        } else if (getPreferenceManager().getSharedPreferences() != null) {
            getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        }
        super.onPause();
    }

    @Override
    public void onChanged(String key) {
        handlePreferenceChange(key);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (key != null) {
            handlePreferenceChange(key);
        }
    }
}
