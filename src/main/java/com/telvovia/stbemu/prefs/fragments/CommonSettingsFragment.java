/*
 * Shows the app-wide settings screen, backed by a SettingsStore built over the injected settings
 * repository, and reacts to changes made on it. onCreate injects dependencies and builds the
 * store, onCreatePreferences installs it as the screen's data store and hides the
 * picture-in-picture options on old Android, and handlePreferenceChange applies the language,
 * restarts the remote control service for its keys and asks Android's backup service for a new
 * backup after any change.
 */
package com.telvovia.stbemu.prefs.fragments;

import unnamed.AndroidInjection;
import android.app.backup.BackupManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import com.telvovia.stb.emu.pro.R;
import com.telvovia.stbemu.App;

import unnamed.AppLogger;
import unnamed.BaseSettingsFragment;
import unnamed.RemoteControlManager;
import unnamed.SettingsRepositoryImpl;
import unnamed.SettingsStore;

public class CommonSettingsFragment extends BaseSettingsFragment {

    public SettingsStore prefs;

    public RemoteControlManager remoteControlService;
    public SettingsRepositoryImpl prefsProvider;

    public CommonSettingsFragment() {
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // Injection must come first: prefsProvider and remoteControlService stay null until it
        // runs, and the store below is built from prefsProvider.
        AndroidInjection.inject(this);

        prefs = new SettingsStore(prefsProvider, 1L);
        // The store is created before super.onCreate because PreferenceFragmentCompat calls
        // onCreatePreferences from there, and that method reads prefs.
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Installed before the base call so the preferences it creates read and write through the
        // store.
        getPreferenceManager().setPreferenceDataStore(prefs);
        super.onCreatePreferences(savedInstanceState, rootKey);

        // Only on the root screen and below Android 7.0 (API 24), which lacks picture-in-picture,
        // are these two options hidden; a key with no row is skipped.
        if (rootKey == null && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            findOptionalPreference("pip_mode_on_pause").ifPresent(
                    preference -> preference.setVisible(false)
            );

            findOptionalPreference("pause_media_in_background").ifPresent(
                    preference -> preference.setVisible(false)
            );
        }
    }

    @Override
    public final int getPreferencesResId() {
        return R.xml.common_settings_fragment;
    }

    @Override
    public final void handlePreferenceChange(final String changedPreferenceKey) {
        Context context = requireContext();
        switch (changedPreferenceKey) {
            case "app_language":
                App.applyLanguage(context);
                break;
            case "rc_password":
            case "rc_device_name":
                Toast.makeText(context, getString(R.string.restarting_remote_control_service), Toast.LENGTH_SHORT).show();

                AppLogger.forest.i("Restart");
                remoteControlService.stop();
                remoteControlService.start(context);
                break;
            case "rc_enabled":
                // Default true, so an unset flag counts as enabled; both branches then restart the
                // service in the same way and differ only in the message.
                if (prefs.getBoolean("rc_enabled", true)) {
                    Toast.makeText(context, getString(R.string.starting_remote_control_service), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, getString(R.string.stopping_remote_control_service), Toast.LENGTH_SHORT).show();
                }

                AppLogger.forest.i("Restart");
                remoteControlService.stop();
                remoteControlService.start(context);
                break;
        }

        // Runs for every key, matched by a case or not.
        new BackupManager(context).dataChanged();
    }
}
