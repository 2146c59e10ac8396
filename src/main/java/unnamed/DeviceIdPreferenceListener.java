package unnamed;

import androidx.preference.Preference;

import com.telvovia.stbemu.prefs.fragments.MagPreferencesFragment;

/**
 * Listeners of the profile screen chosen by kind. 1: a new portal URL renews the device ids from
 * it; 2: a new MAC address renews them by the profile's id mode; 3 (click): the ids are reset.
 */
public final class DeviceIdPreferenceListener implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {
    public final MagPreferencesFragment fragment;
    public final int kind;

    public DeviceIdPreferenceListener(MagPreferencesFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        if (kind == 1) {
            fragment.updateDeviceIds(String.valueOf(newValue).trim());
        } else {
            fragment.updateDeviceIds("");
        }
        return true;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        fragment.updateDeviceIds("");
        return true;
    }
}
