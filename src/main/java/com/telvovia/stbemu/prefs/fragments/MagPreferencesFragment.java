/*
 * Builds the per-profile settings screen: it reads ProfileArgs from the fragment arguments, loads
 * the profile by UUID and binds a SettingsStore keyed by that profile's id, so every preference
 * here reads and writes that profile. It then fills linked lists in order, model first, then that
 * model's firmwares, then the chosen firmware's user agents and finally display resolutions,
 * replacing any stored value a list lacks with its first entry. The profile and prefs fields are
 * set in onCreatePreferences and the other methods depend on them, so it must run first. Later
 * edits arrive through handlePreferenceChange, which refreshes the device id fields, firmware
 * options or media player.
 */
package com.telvovia.stbemu.prefs.fragments;

import unnamed.AndroidInjection;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import androidx.core.os.BundleCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.CheckBoxPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;

import com.telvovia.stb.emu.pro.R;
import com.telvovia.stbemu.ExPreferenceEdit;
import com.telvovia.stbemu.activities.ProfileArgs;

import java.util.Optional;

import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AppLogger;
import unnamed.BaseSettingsFragment;
import unnamed.Cancellable;
import unnamed.ConfigImpl;
import unnamed.DeviceIds;
import unnamed.DeviceModelId;
import unnamed.DeviceRepositoryImpl;
import unnamed.DisplayResolution;
import unnamed.DisposableBag;
import unnamed.ProfileRepository;
import unnamed.Firmware;
import unnamed.FirmwareInfo;
import unnamed.MediaPlayerHelperImpl;
import unnamed.PortalButtonAction;
import unnamed.Profile;
import unnamed.ProfileRepositoryImpl;
import unnamed.ProfileTypeHandler;
import unnamed.SettingsStore;

public class MagPreferencesFragment extends BaseSettingsFragment {

    /**
     * Index of the fallback entry used when a stored value is not in a list; an empty list makes
     * get(0) throw IndexOutOfBoundsException.
     */
    private static final int INITIAL_VALUE = 0;

    public static final List<String> PREFERENCE_KEYS = Collections.emptyList();

    public static final List<String> MAPPED_KEYS = Collections.emptyList();

    public ProfileRepository dao;

    public ConfigImpl config;
    public DeviceRepositoryImpl deviceRepository;
    public MediaPlayerHelperImpl mediaPlayerHelper;

    /**
     * Last value read by handlePreferenceChange: the stored string, "TRUE" or "FALSE" for a
     * boolean, or "" when neither read works.
     */
    public String currentValue = null;
    public SettingsStore prefs;
    /**
     * Profile being edited; the list builders change its model, firmware, user agent and
     * resolution in memory, and updateDeviceIds swaps it for a fresh copy from the repository.
     */
    public Profile profile;
    public Cancellable pendingTask = null;
    public Disposable unpackDisposable = null;
    public final DisposableBag disposables = new DisposableBag();

    public MagPreferencesFragment() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);

        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stops the subscriptions held in the bag; the task is nulled after cancel so it is
        // cancelled only once.
        disposables.clear();
        if (pendingTask != null) {
            pendingTask.cancel();
            pendingTask = null;
        }
    }

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        final Bundle args = getArguments();

        // The screen cannot run without its input: a missing bundle, a missing "fragment_args"
        // entry or a UUID with no profile each throws instead of showing an empty screen.
        if (args == null) {
            throw new IllegalArgumentException("Arguments not set");
        }

        for (String k : args.keySet()) {
            args.get(k);
        }

        Object parcelable;
        // From Android 14 (API 34) the typed BundleCompat lookup is used; older releases read the
        // untyped value and turn anything that is not ProfileArgs into null, which then fails the
        // check below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            parcelable = BundleCompat.getParcelable(args, "fragment_args", ProfileArgs.class);
        } else {
            parcelable = args.getParcelable("fragment_args");
            if (!ProfileArgs.class.isInstance(parcelable)) {
                parcelable = null;
            }
        }
        ProfileArgs profileArgs = (ProfileArgs) parcelable;

        if (profileArgs == null) {
            throw new IllegalArgumentException("Profile args is not set!");
        }

        final String uuid = profileArgs.uuid;
        Profile foundProfile = ((ProfileRepositoryImpl) dao).findByUuid(uuid);
        if (foundProfile == null) {
            throw new IllegalStateException("Profile for UUID " + uuid + " not found");
        }
        profile = foundProfile;

        // Every read and write on this screen goes to the store for this profile's id rather than
        // the app-wide one.
        prefs = new SettingsStore(dao, profile.getId());

        // Installed before the base call so the preferences it creates take their values from the
        // profile store.
        getPreferenceManager().setPreferenceDataStore(prefs);
        super.onCreatePreferences(savedInstanceState, rootKey);

        // Root-screen-only setup; on a nested screen rootKey names that screen and these steps are
        // skipped.
        if (rootKey == null) {
            findOptionalPreference("install_portal_button").ifPresent(
                    preference -> configurePortalButton(preference)
            );

            findOptionalPreference("portal_url").ifPresent(
                    preference -> preference.setVisible(false)
            );

            findOptionalPreference("reset_device_id_btn").ifPresent(
                    preference -> preference.setVisible(false)
            );

            // The MAC address row is shown only for profile types that ProfileTypeHandler does not
            // treat as Stalker.
            findOptionalPreference("mac_address").ifPresent(
                    preference -> preference.setVisible(!ProfileTypeHandler.isStalkerProfile(profile.getType()))
            );

            updateDeviceFieldVisibility();

            // Each listed key is run through handlePreferenceChange as if it had just changed;
            // MAPPED_KEYS entries are trimmed first.
            PREFERENCE_KEYS.stream().forEach(this::handlePreferenceChange);
            MAPPED_KEYS.stream().map(String::trim).forEach(this::handlePreferenceChange);
        }

        final List<String> entries = new ArrayList<>();
        final List<String> entryValues = new ArrayList<>();

        // Entries hold model titles and values hold enum names at the same index, so a chosen
        // value maps back to a model through valueOf.
        deviceRepository.getModels().stream().forEach(
                model -> {
                    entries.add(model.getTitle());
                    entryValues.add(model.getModelId().name());
                }
        );

        Optional.ofNullable((ListPreference) findPreference("stb_model")).ifPresent(
                preference -> {
                    preference.setEntries(entries.toArray(new String[0]));
                    preference.setEntryValues(entryValues.toArray(new String[0]));

                    // A stored model missing from the list falls back to the first one, e.g.
                    // models [A, B] with stored C gives A.
                    if (!entryValues.contains(profile.getModelId().name())) {
                        profile.setModelId(DeviceModelId.valueOf(entryValues.get(INITIAL_VALUE)));
                    }

                    preference.setValue(profile.getModelId().name());
                    // The firmware, user agent and resolution lists are built for the model shown.
                    updateFirmwareList(profile.getModelId());

                    // The new value is an enum name; the dependent lists are rebuilt for it and
                    // true is returned so the change is kept.
                    preference.setOnPreferenceChangeListener(
                            (changedPreference, newValue) -> {
                                updateFirmwareList(DeviceModelId.valueOf((String) newValue));
                                return true;
                            }
                    );
                }
        );

        // Read after the lists are built, so a firmware replaced by the fallback is the one
        // checked.
        boolean isCustomFirmware = profile.getFirmware().equals("custom");
        findOptionalPreference("firmware_settings").ifPresent(
                preference -> preference.setVisible(isCustomFirmware)
        );
    }

    @Override
    public final int getPreferencesResId() {
        return R.xml.profile_settings_fragment;
    }

    public final void configurePortalButton(final Preference preference) {
        final Context context = requireContext();
        final String uuid = profile.getUuid();
        // Each profile gets its own folder, <files dir>/<profile uuid>/webroot; whether it exists
        // is checked once, when the button is set up.
        final String internalPortalRoot = context.getFilesDir().toString() + "/" + uuid + "/webroot";

        final File internalPortalRootDir = new File(internalPortalRoot);
        if (internalPortalRootDir.exists()) {
            preference.setTitle(R.string.btn_remove_internal_portal);
            preference.setSummary(
                    preference.getContext().getString(R.string.btn_remove_internal_portal_summary)
            );

            // PortalButtonAction gets 0 in this remove branch and 1 in the install branch below.
            preference.setOnPreferenceClickListener(
                    new PortalButtonAction(
                            this,
                            internalPortalRootDir,
                            preference,
                            0
                    )
            );
        } else {
            preference.setTitle(R.string.btn_install_internal_portal);
            preference.setSummary(
                    preference.getContext().getString(R.string.btn_install_internal_portal_summary)
            );

            preference.setOnPreferenceClickListener(
                    new PortalButtonAction(
                            this,
                            internalPortalRootDir,
                            preference,
                            1
                    )
            );
        }
    }

    /**
     * Deletes depth first, children before their directory, since a directory must be empty to be
     * deleted; listFiles gives null for a plain file, which is then deleted directly. Example:
     * dir/a/b.txt removes b.txt, then a, then dir.
     */
    public static void deleteRecursively(final File fileOrDirectory) {
        File[] children = fileOrDirectory.listFiles();
        if (children != null) {
            for (final File child : children) {
                deleteRecursively(child);
            }
        }

        fileOrDirectory.delete();
    }

    /**
     * Receives the trimmed device_id_seed value; an empty string leaves the choice of mode to the
     * profile's MAC setting.
     */
    public final void updateDeviceIds(final String newPortalUrl) {
        DeviceIds ids;
        FragmentActivity activity = requireActivity();
        // The ids follow the values stored so far on this screen, such as a MAC address just entered.
        profile = ((ProfileRepositoryImpl) dao).findById(profile.getId());

        // Id generation mode: 1 when MAC based ids are used, 0 otherwise, 2 when a seed is given
        if (newPortalUrl.isEmpty()) {
            if (profile.isUseMacBasedDeviceId()) {
                ids = ConfigImpl.resolveDeviceIds(
                        activity,
                        profile,
                        1,
                        ""
                );
            } else {
                ids = ConfigImpl.resolveDeviceIds(
                        activity,
                        profile,
                        0,
                        ""
                );
            }
        } else {
            // For example, seed "abc" takes this branch, while "" with MAC based ids off takes
            // mode 0 above.
            ids = ConfigImpl.resolveDeviceIds(
                    activity,
                    profile,
                    2,
                    newPortalUrl
            );
        }

        // Fields are filled in order and a missing row ends the method, so the later fields keep
        // their old text.
        ExPreferenceEdit deviceIdPref = findPreference("device_id");
        if (deviceIdPref == null) return;
        deviceIdPref.setText(ids.deviceId);

        ExPreferenceEdit deviceId2Pref = findPreference("device_id2");
        if (deviceId2Pref == null) return;
        String deviceId2 = ids.deviceId2;
        deviceId2Pref.setText(deviceId2);
        // An empty value still replaces the text and only gains a hint summary; a non-empty value
        // leaves the summary as it was.
        if (deviceId2.isEmpty()) {
            deviceId2Pref.setSummary("Not available yet. Reload this portal first");
        }

        ExPreferenceEdit deviceSignaturePref = findPreference("device_signature");
        if (deviceSignaturePref == null) return;
        String deviceSignature = ids.deviceSignature;
        deviceSignaturePref.setText(deviceSignature);
        if (deviceSignature.isEmpty()) {
            deviceSignaturePref.setSummary("Not available yet. Reload this portal first");
        }
    }

    /**
     * Sets which device id rows are editable from three stored flags, each defaulting to false; if
     * any of the four rows is missing nothing is changed.
     */
    public final void updateDeviceFieldVisibility() {
        boolean isSendDeviceId = prefs.getBoolean("send_device_id", false);
        boolean isUseCustomDevice2 = prefs.getBoolean("device_custom_dev_id2", false);
        boolean isMacBasedDeviceIdEnabled = prefs.getBoolean("use_mac_based_device_id", false);

        CheckBoxPreference deviceCustomDeviceId2Pref = findPreference("device_custom_dev_id2");
        if (deviceCustomDeviceId2Pref == null) return;

        ExPreferenceEdit deviceIdPref = findPreference("device_id");
        if (deviceIdPref == null) return;

        ExPreferenceEdit deviceId2Pref = findPreference("device_id2");
        if (deviceId2Pref == null) return;

        ExPreferenceEdit deviceSignaturePref = findPreference("device_signature");
        if (deviceSignaturePref == null) return;

        // Example: send on, MAC based on, custom id2 off leaves device_id, device_id2 and the
        // signature disabled and only the custom id2 checkbox enabled; with send off all four are
        // disabled.
        if (isSendDeviceId) {
            deviceIdPref.setEnabled(!isMacBasedDeviceIdEnabled);
            deviceCustomDeviceId2Pref.setEnabled(true);
            deviceId2Pref.setEnabled(isUseCustomDevice2);
            deviceSignaturePref.setEnabled(isUseCustomDevice2);
        } else {
            deviceCustomDeviceId2Pref.setEnabled(false);
            deviceIdPref.setEnabled(false);
            deviceId2Pref.setEnabled(false);
            deviceSignaturePref.setEnabled(false);
        }
    }

    public final void updateDisplayResolutionList() {
        ListPreference displayResolutionPref = findPreference("display_resolution");
        if (displayResolutionPref == null) return;

        final List<String> displayResolutions = new ArrayList<>();
        final List<String> displayResolutionValues = new ArrayList<>();

        List<DisplayResolution> allResolutions = DisplayResolution.getAll();
        for (DisplayResolution displayResolution : allResolutions) {
            displayResolutions.add(displayResolution.getLabel());
            displayResolutionValues.add(displayResolution.getValue());
        }

        displayResolutionPref.setEntries(displayResolutions.toArray(new String[0]));
        displayResolutionPref.setEntryValues(displayResolutionValues.toArray(new String[0]));

        // A stored resolution not offered by DisplayResolution.getAll() is replaced with
        // DisplayResolution.DEFAULT.
        if (!displayResolutionValues.contains(profile.getDisplayResolution())) {
            profile.setDisplayResolution(DisplayResolution.DEFAULT.getValue());
        }

        // ListPreference.setValue also persists the value, so a fallback is written back through
        // the data store.
        displayResolutionPref.setValue(profile.getDisplayResolution());
    }

    /**
     * Keeps only firmwares whose modelId is the given model, then rebuilds the user agents and
     * resolutions, so one call refreshes everything below the model.
     */
    public final void updateFirmwareList(final DeviceModelId modelId) {
        ListPreference firmwarePref = findPreference("firmware");
        if (firmwarePref == null) return;

        DeviceRepositoryImpl repository = deviceRepository;
        final List<Firmware> modelFirmwares = new ArrayList<>();
        for (Firmware firmware : repository.firmwares) {
            if (((FirmwareInfo) firmware).modelId == modelId) {
                modelFirmwares.add(firmware);
            }
        }

        final List<String> firmwares = new ArrayList<>();
        final List<String> firmwareValues = new ArrayList<>();

        modelFirmwares.stream()
                .forEach(
                        firmware -> {
                            firmwares.add(firmware.getTitle());
                            firmwareValues.add(firmware.getFirmwareId().name());
                        }
                );

        // Replaced on every call, so the listener always carries the model this list was built
        // for.
        firmwarePref.setOnPreferenceChangeListener(
                (changedPreference, newValue) -> {
                    final String firmwareId = (String) newValue;
                    updateUserAgentList(modelId, firmwareId);
                    return true;
                }
        );
        firmwarePref.setEntries(firmwares.toArray(new String[0]));
        firmwarePref.setEntryValues(firmwareValues.toArray(new String[0]));

        // A stored firmware that this model lacks falls back to the model's first firmware.
        if (!firmwareValues.contains(profile.getFirmware())) {
            profile.setFirmware(firmwareValues.get(INITIAL_VALUE));
        }

        firmwarePref.setValue(profile.getFirmware());
        // Uses the value just set, so the user agents match the firmware shown.
        updateUserAgentList(modelId, firmwarePref.getValue());
        updateDisplayResolutionList();
    }

    /**
     * Fills the user agent list for one model and firmware, with titles as entries and names as
     * values.
     */
    public final void updateUserAgentList(DeviceModelId modelId, String firmwareId) {
        ListPreference userAgentPref = findPreference("user_agent");
        if (userAgentPref == null) return;

        final List<String> userAgents = new ArrayList<>();
        final List<String> userAgentValues = new ArrayList<>();
        final Optional<Firmware> firmwareResult = deviceRepository.findFirmware(modelId,
                firmwareId);

        // An unknown model and firmware pair only logs a warning, leaving the previous user agent
        // entries in place.
        if (!firmwareResult.isPresent()) {
            AppLogger.forest.w("Firmware %s not found", firmwareId);
            return;
        }

        ((FirmwareInfo) firmwareResult.get()).userAgents.stream().forEach(
                userAgent -> {
                    userAgents.add(userAgent.getTitle());
                    userAgentValues.add(userAgent.getName());
                }
        );

        userAgentPref.setEntries(userAgents.toArray(new String[0]));
        userAgentPref.setEntryValues(userAgentValues.toArray(new String[0]));

        // Same fallback as the other lists: the first user agent when the stored one is not
        // offered.
        if (!userAgentValues.contains(profile.getUserAgent())) {
            profile.setUserAgent(userAgentValues.get(INITIAL_VALUE));
        }

        userAgentPref.setValue(profile.getUserAgent());
    }

    @Override
    public final void handlePreferenceChange(final String changedPreferenceKey) {
        // Keys with no row on the current screen are ignored.
        final Preference changedPreference = findPreference(changedPreferenceKey);
        if (changedPreference == null) return;

        // Reads the value as a string and, if the store throws ClassCastException, as a boolean;
        // e.g. a checked checkbox gives "TRUE".
        try {
            currentValue = prefs.getString(changedPreferenceKey, "");
        } catch (ClassCastException e) {
            try {
                currentValue = prefs.getBoolean(changedPreferenceKey, false) ? "TRUE" : "FALSE";
            } catch (ClassCastException ee) {
                currentValue = "";
            }
        }

        switch (changedPreferenceKey) {
            // This key, send_device_id and device_custom_dev_id2 all just refresh which device id
            // rows are editable.
            case "use_mac_based_device_id":
                updateDeviceFieldVisibility();
                break;
            case "device_id_seed":
                // A blank seed trims to "" and so falls back to the MAC based or plain mode in
                // updateDeviceIds.
                updateDeviceIds(prefs.getString("device_id_seed", "").trim());
                break;
            case "firmware":
                boolean isCustomFirmware = prefs.getString("firmware", "").equals("custom");
                findOptionalPreference("firmware_settings").ifPresent(
                        preference -> preference.setVisible(isCustomFirmware)
                );
                break;
            case "send_device_id":
                updateDeviceFieldVisibility();
                break;
            case "media_player":
                // True only when config holds a current profile with the same id as the one
                // edited; a null config.profile gives false.
                boolean isCurrentProfile = Optional.ofNullable(
                        config.profile
                ).map(
                        (currentProfile) -> currentProfile.getId() == profile.getId()
                ).orElse(false);

                if (isCurrentProfile) {
                    // Only for the profile in use is the player applied at once and copied onto
                    // config.profile so that object matches the store; other profiles just keep
                    // the stored value.
                    final String mediaPlayerId = prefs.getString("media_player", "exo");
                    mediaPlayerHelper.select(mediaPlayerId)
                            .setAsCurrent();

                    config.profile.setMediaPlayer(mediaPlayerId);
                }

                break;
            case "device_custom_dev_id2":
                updateDeviceFieldVisibility();
                break;
            default:
                // Only keys without a case get their value as summary; the handled keys keep the
                // summaries they had.
                changedPreference.setSummary(currentValue);
        }
    }
}
