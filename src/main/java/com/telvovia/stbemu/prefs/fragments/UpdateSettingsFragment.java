/*
 * Shows the update settings screen, stored in its own "update_settings" preferences file, and
 * starts update work in the fragment's lifecycle scope. Building the root screen attaches a
 * TimestampFormatter, launches InitialUpdateCoroutine, binds two keys and wires the check button
 * to ManualCheckClick; onUpdatePreference launches UpdateCheckTask for a given preference. Between
 * onStart and onStop the fragment listens to that preferences file, and a change to
 * auto_update_enabled launches AutoUpdateToggleCoroutine. showLastCheckTime lets coroutine code
 * run LastCheckTimeCoroutine on the main dispatcher.
 */
package com.telvovia.stbemu.prefs.fragments;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import unnamed.AndroidInjection;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.preference.Preference;

import com.telvovia.stb.emu.pro.R;

import java.util.Optional;

import unnamed.AppLogger;
import unnamed.AbstractSequenceBase;
import unnamed.AutoUpdateToggleCoroutine;
import unnamed.BaseSettingsFragment;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.Dispatchers;
import unnamed.InitialUpdateCoroutine;
import unnamed.AppUpdateManager;
import androidx.lifecycle.LifecycleOwnerKt;
import unnamed.ManualCheckClick;
import unnamed.TimestampFormatter;
import unnamed.UpdateCheckTask;
import unnamed.UpdatesRepository;
import unnamed.LastCheckTimeCoroutine;

public final class UpdateSettingsFragment extends BaseSettingsFragment {

    public UpdatesRepository updateStore;

    public AppUpdateManager appUpdateManager;

    public UpdateSettingsFragment() {
    }

    /**
     * Runs LastCheckTimeCoroutine on the main dispatcher and suspends the caller until it finishes.
     */
    public static final Object showLastCheckTime(UpdateSettingsFragment fragment, Continuation continuation) {
        Object result = AbstractSequenceBase.withContext(
                continuation,
                Dispatchers.getMain(),
                new LastCheckTimeCoroutine(fragment, null)
        );
        // withContext returns the COROUTINE_SUSPENDED marker when it suspends; that marker is
        // passed up so the caller suspends too, while a finished result is reported as Unit.
        return result != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : result;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        AppLogger.forest.i("onCreate()");
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onStop() {
        SharedPreferences prefs = getPreferenceManager().getSharedPreferences();
        if (prefs != null) {
            // Pairs with the registration in onStart, so changes are delivered only while the
            // screen is started and a restart does not add the listener twice.
            prefs.unregisterOnSharedPreferenceChangeListener(this);
        }

        super.onStop();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // getSharedPreferences gives null when a data store is in use, hence the check before
        // registering.
        SharedPreferences prefs = getPreferenceManager().getSharedPreferences();
        if (prefs != null) {
            prefs.registerOnSharedPreferenceChangeListener(this);
        }
    }

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Update settings are kept in their own "update_settings" file; the name is set before the
        // screen is inflated, so the values are read from that file too.
        getPreferenceManager().setSharedPreferencesName("update_settings");
        super.onCreatePreferences(savedInstanceState, rootKey);

        // Root-screen-only setup; sub-screens skip these bindings and the initial coroutine.
        if (rootKey == null) {
            Optional<Preference> lastCheckTimestamp = findOptionalPreference(
                    "last_check_timestamp"
            );
            TimestampFormatter timestampFormatter = new TimestampFormatter(this);
            lastCheckTimestamp.ifPresent(
                    preference -> preference.setOnPreferenceChangeListener(timestampFormatter)
            );
            // Started in lifecycleScope, which cancels it when the fragment is destroyed.
            AbstractSequenceBase.launch(
                    LifecycleOwnerKt.getLifecycleScope(this),
                    null,
                    new InitialUpdateCoroutine(this, null),
                    3
            );
            bindPreference("use_root");
            bindPreference("auto_update_enabled");
            Optional<Preference> checkUpdatesBtn = findOptionalPreference("btn_check_updates");
            ManualCheckClick checkUpdateClickListener = new ManualCheckClick(this);
            checkUpdatesBtn.ifPresent(
                    preference -> preference.setOnPreferenceClickListener(checkUpdateClickListener)
            );
        }
    }

    /**
     * Checks for updates for the clicked preference in this fragment's lifecycle scope.
     */
    public final void onUpdatePreference(Preference preference) {
        // Runs in lifecycleScope, so the check is cancelled if the fragment is destroyed first.
        AbstractSequenceBase.launch(LifecycleOwnerKt.getLifecycleScope(this), null, new UpdateCheckTask(this, preference), 3);
    }

    @Override
    public final int getPreferencesResId() {
        return R.xml.update_settings_fragment;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // areEqual is null-safe, so a null key, which Android sends when the file is cleared,
        // simply matches nothing; only auto_update_enabled is acted on.
        if (Intrinsics.areEqual("auto_update_enabled", key)) {
            AbstractSequenceBase.launch(
                    LifecycleOwnerKt.getLifecycleScope(this),
                    null,
                    new AutoUpdateToggleCoroutine(this, null),
                    3
            );
        }
    }
}
