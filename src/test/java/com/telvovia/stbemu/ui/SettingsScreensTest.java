/*
 * These tests open preference fragments inside AppSettings and check what is stored, enabled or
 * shown. open starts AppSettings with extras that name the fragment and optional ProfileArgs, and
 * returns the fragment in settings_container. openNewProfile first inserts a default profile,
 * which MagPreferencesFragment then edits by UUID. Values are read back through the repositories
 * in ComponentHolder. Other tests cover installing and removing an internal portal archive,
 * unpacking through TaggedAction, firmware-dependent visibility, the password toggle and keeping
 * the open sub-screen across recreation.
 */
package com.telvovia.stbemu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.Fragment;
import androidx.preference.CheckBoxPreference;
import androidx.preference.EditTextPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.telvovia.stb.emu.pro.R;
import com.telvovia.stbemu.activities.AppSettings;
import com.telvovia.stbemu.activities.ProfileArgs;
import com.telvovia.stbemu.prefs.fragments.CommonSettingsFragment;
import com.telvovia.stbemu.prefs.fragments.MagPreferencesFragment;
import com.telvovia.stbemu.prefs.fragments.MpvPlayerSettingsFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import io.reactivex.rxjava3.core.Observable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.ComponentHolder;
import unnamed.ConfigImpl;
import unnamed.Profile;
import unnamed.ProfileRepositoryImpl;
import unnamed.SettingsRepositoryImpl;
import unnamed.TaggedAction;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    /**
     * fragment_args is added only for non-null args. The cast throws if some other fragment fills
     * settings_container.
     */
    private static <T extends Fragment> T open(Class<T> fragmentClass, ProfileArgs args) {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, AppSettings.class).putExtra("fragment_name", fragmentClass.getName());
        if (args != null) {
            intent.putExtra("fragment_args", args);
        }
        AppSettings settings = Robolectric.buildActivity(AppSettings.class, intent).setup().get();
        // Idling commits the fragment transaction before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        return fragmentClass.cast(settings.getSupportFragmentManager().findFragmentById(R.id.settings_container));
    }

    private static ProfileRepositoryImpl profiles() {
        return (ProfileRepositoryImpl) ComponentHolder.component.profileRepositoryProvider.get();
    }

    private static MagPreferencesFragment openNewProfile() {
        // The profile must be stored before opening, because ProfileArgs carries only its UUID.
        Profile profile = ConfigImpl.createDefaultProfile(RuntimeEnvironment.getApplication());
        profiles().insert(profile);
        return open(MagPreferencesFragment.class, new ProfileArgs(profile.getUuid()));
    }

    /**
     * Idles after the click so that updates posted by preference listeners have been applied.
     */
    private static void click(MagPreferencesFragment screen, String key) {
        Preference preference = screen.findPreference(key);
        preference.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aChangedSettingIsSaved() {
        CommonSettingsFragment screen = open(CommonSettingsFragment.class, null);
        CheckBoxPreference hideNavigationBar = screen.findPreference("hide_navigation_bar");
        // Starting from the current state lets the test pass whatever value was stored before.
        boolean before = hideNavigationBar.isChecked();

        hideNavigationBar.performClick();

        SettingsRepositoryImpl settings = (SettingsRepositoryImpl) ComponentHolder.component.settingsRepositoryProvider.get();
        assertEquals(!before, settings.getBooleanValue(1L, "hide_navigation_bar"));
        // A freshly built AppSettings must show the new value, so it is read from storage and not
        // from the old fragment.
        assertEquals(!before, open(CommonSettingsFragment.class, null).<CheckBoxPreference>findPreference("hide_navigation_bar").isChecked());
    }

    @Test
    public void deviceIdFieldsAreLockedUntilSendingIsOn() {
        MagPreferencesFragment screen = openNewProfile();
        // These four fields depend on send_device_id and are all disabled for a new profile.
        String[] fields = {"device_custom_dev_id2", "device_id", "device_id2", "device_signature"};
        for (String key : fields) {
            assertFalse(key, screen.findPreference(key).isEnabled());
        }

        // A new profile takes its device id from the MAC address.
        assertTrue(screen.<CheckBoxPreference>findPreference("use_mac_based_device_id").isChecked());
        // Turning sending on unlocks only device_custom_dev_id2. device_id still waits on the MAC
        // option, and device_id2 and device_signature wait on custom_dev_id2.
        click(screen, "send_device_id");
        assertFalse("a MAC based device id is not edited", screen.findPreference("device_id").isEnabled());
        assertTrue(screen.findPreference("device_custom_dev_id2").isEnabled());
        assertFalse(screen.findPreference("device_id2").isEnabled());
        assertFalse(screen.findPreference("device_signature").isEnabled());

        click(screen, "use_mac_based_device_id");
        assertTrue(screen.findPreference("device_id").isEnabled());

        click(screen, "device_custom_dev_id2");
        assertTrue(screen.findPreference("device_id2").isEnabled());
        assertTrue(screen.findPreference("device_signature").isEnabled());

        // Turning sending off locks all four again, whatever the other switches show.
        click(screen, "send_device_id");
        for (String key : fields) {
            assertFalse(key, screen.findPreference(key).isEnabled());
        }
    }

    @Test
    public void deviceIdFollowsTheMacJustEntered() {
        MagPreferencesFragment screen = openNewProfile();
        String before = screen.<EditTextPreference>findPreference("device_id").getText();
        screen.<EditTextPreference>findPreference("mac_address").setText("00:1A:79:12:34:56");
        // The seed is set to a single space before the looper runs.
        screen.<EditTextPreference>findPreference("device_id_seed").setText(" ");
        shadowOf(Looper.getMainLooper()).idle();

        Profile stored = profiles().findByUuid(screen.profile.getUuid());
        // The expected id is recomputed from the stored profile through
        // ConfigImpl.resolveDeviceIds. The field and the stored value must both equal it and
        // differ from the id held before the MAC changed.
        String expected = ConfigImpl.resolveDeviceIds(RuntimeEnvironment.getApplication(), stored, 1, "").deviceId;
        assertEquals(expected, screen.<EditTextPreference>findPreference("device_id").getText());
        assertEquals(expected, stored.getDeviceId());
        assertNotEquals(before, expected);
    }

    /** An unpacked portal archive, once accepted, is the profile's portal; Remove deletes it and returns the profile to its URL. */
    @Test
    public void internalPortalInstallsAndRemoveUndoesIt() throws Exception {
        File archive = new File(RuntimeEnvironment.getApplication().getCacheDir(), "portal.zip");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(archive))) {
            zip.putNextEntry(new ZipEntry("index.html"));
            zip.write("<html></html>".getBytes(StandardCharsets.UTF_8));
        }
        MagPreferencesFragment screen = openNewProfile();
        Preference button = screen.findPreference("install_portal_button");

        click(screen, "install_portal_button");
        // The install button first asks for a path in a platform AlertDialog whose view is an
        // EditText.
        android.app.AlertDialog pathDialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(pathDialog).getView()).setText(archive.getPath());
        pathDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The appcompat AlertDialog is not a subclass of the platform one, so this wait skips the
        // path dialog and ends at the dialog that asks whether to use the unpacked portal.
        AlertDialog useIt = awaitDialog(AlertDialog.class);
        useIt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The archive is expected to unpack into files/<uuid>/webroot.
        File webRoot = new File(RuntimeEnvironment.getApplication().getFilesDir(), screen.profile.getUuid() + "/webroot");
        assertTrue(new File(webRoot, "index.html").isFile());
        assertTrue(profiles().findByUuid(screen.profile.getUuid()).isInternalPortal());
        assertEquals(screen.getString(R.string.btn_remove_internal_portal), button.getTitle().toString());

        // Once the portal is installed, the same button removes it.
        click(screen, "install_portal_button");
        assertFalse(webRoot.exists());
        assertFalse(profiles().findByUuid(screen.profile.getUuid()).isInternalPortal());
        assertEquals(screen.getString(R.string.btn_install_internal_portal), button.getTitle().toString());
    }

    /** A portal archive that lists a file in a folder without an entry for the folder unpacks too. */
    @Test
    public void portalArchiveUnpacksFilesOfFoldersItHasNoEntryFor() throws Exception {
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        File archive = new File(cache, "nested.zip");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(archive))) {
            // The archive has no js/ entry, so the unpacking must create the parent folder itself.
            zip.putNextEntry(new ZipEntry("js/app.js"));
            zip.write("var a;".getBytes(StandardCharsets.UTF_8));
        }
        File webRoot = new File(cache, "nested");

        // blockingAwait waits on this thread until the action completes and rethrows any error it
        // signals. ignoreElements drops any items it emits.
        Observable.create(new TaggedAction(20, webRoot, archive)).ignoreElements().blockingAwait();

        assertTrue(new File(webRoot, "js/app.js").isFile());
    }

    /**
     * Polls the latest dialog every 20 ms, idling the main looper, for up to 10 seconds. It checks
     * the dialog's type, so an earlier dialog of another class does not end the wait.
     */
    private static <T extends android.app.Dialog> T awaitDialog(Class<T> type) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!type.isInstance(ShadowDialog.getLatestDialog())) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no " + type.getSimpleName());
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return type.cast(ShadowDialog.getLatestDialog());
    }

    @Test
    public void customFirmwareSettingsShowOnlyForTheCustomFirmware() {
        MagPreferencesFragment screen = openNewProfile();
        assertFalse(screen.findPreference("firmware_settings").isVisible());
        // Writes firmware through the fragment's prefs, and the idle lets the change update
        // visibility.
        screen.prefs.putString("firmware", "custom");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.findPreference("firmware_settings").isVisible());
    }

    /** The MPV screen offers no setting, as the MPV player reads none from its file. */
    @Test
    public void mpvSettingsOfferNothingThePlayerDoesNotRead() {
        assertEquals(0, open(MpvPlayerSettingsFragment.class, null).getPreferenceScreen().getPreferenceCount());
    }

    @Test
    public void settingsPasswordIsEditableOnlyWhenProtected() {
        CommonSettingsFragment screen = open(CommonSettingsFragment.class, null);
        CheckBoxPreference isProtected = screen.findPreference("settings_password_protected");
        // Unchecks first, because the stored state left from earlier is not known.
        if (isProtected.isChecked()) {
            isProtected.performClick();
        }
        assertFalse(screen.findPreference("settings_password").isEnabled());
        isProtected.performClick();
        assertTrue(screen.findPreference("settings_password").isEnabled());
    }

    /** The sub-screen open when the settings screen is recreated is the one shown after. */
    @Test
    public void openSubScreenSurvivesRecreation() {
        // With no extras, AppSettings shows its list of headers.
        ActivityController<AppSettings> controller = Robolectric.buildActivity(AppSettings.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The first header is expected to open CommonSettingsFragment.
        Fragment headers = controller.get().getSupportFragmentManager().findFragmentById(R.id.settings_container);
        ((PreferenceFragmentCompat) headers).getPreferenceScreen().getPreference(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // recreate() destroys the activity and rebuilds it from saved state, which must restore
        // the sub-screen.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = controller.get().getSupportFragmentManager().findFragmentById(R.id.settings_container);
        assertTrue(String.valueOf(shown), shown instanceof CommonSettingsFragment);
    }
}
