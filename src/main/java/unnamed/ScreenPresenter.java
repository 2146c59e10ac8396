/*
 * Field injection for the app's activities, fragments, services and boot receiver. A presenter
 * wraps the app component, and inject() tests the target against each listed class in an else-if
 * chain, then fills that class's fields from the component's providers. Because the first matching
 * branch wins, a target that is an instance of two listed classes only gets the first branch's
 * fields. A target of no listed class passes through untouched, with no error.
 */
package unnamed;

import com.telvovia.stb.emu.core.ui.impl.ActivityQuickMenu;
import com.telvovia.stb.emu.core.ui.impl.dialogs.web.HostNotFoundDialog;
import com.telvovia.stbemu.activities.AppSettings;
import com.telvovia.stbemu.activities.RestoreSettingsActivity;
import com.telvovia.stbemu.activities.SaveRestoreSettingsActivity;
import com.telvovia.stbemu.keymap.KeymapActivity;
import com.telvovia.stbemu.keymap.NewKeymapActivity;
import com.telvovia.stbemu.platform.BackgroundJobService;
import com.telvovia.stbemu.prefs.fragments.CommonSettingsFragment;
import com.telvovia.stbemu.prefs.fragments.MagPreferencesFragment;
import com.telvovia.stbemu.prefs.fragments.PlayerSettingsFragment;
import com.telvovia.stbemu.prefs.fragments.ProfilesFragment;
import com.telvovia.stbemu.prefs.fragments.UpdateSettingsFragment;
import com.telvovia.stbemu.receiver.BootReceiver;
import com.telvovia.stbemu.services.UpdateRecommendationsService;
import com.telvovia.stbemu.wizards.CreateProfileStep1Fragment;
import com.telvovia.stbemu.wizards.CreateProfileWizardActivity;

import dagger.internal.DoubleCheck;

/**
 * Injects one target (activity, fragment, service or receiver) from the app component: it fills
 * the target's injected fields from the component's providers. The second argument of the other
 * constructor is the kind's tag that ScreenSwitchFactory passes.
 */
public final class ScreenPresenter {
    /**
     * Held as the concrete AppComponent, because inject() reads the providers as fields of that
     * class.
     */
    public final AppComponent component;

    public ScreenPresenter(ScreenHost host) {
        // The cast throws ClassCastException here if the host is not an AppComponent, so a wrong
        // host fails at construction rather than at the first inject() call.
        this.component = (AppComponent) host;
    }

    /**
     * Ignores its second argument and behaves exactly like the one-argument constructor.
     */
    public ScreenPresenter(ScreenHost host, Object unused) {
        this(host);
    }

    public void inject(Object target) {
        // Every branch below reads its providers from this local reference.
        AppComponent c = component;
        if (target instanceof ActivityQuickMenu) {
            ActivityQuickMenu t = (ActivityQuickMenu) target;
            // Each field calls get() on its provider separately, so whether two targets share one
            // instance depends on the provider's scoping, not on this code.
            t.configurable = c.configProvider.get();
            t.profileRepository = c.profileRepositoryProvider.get();
            t.mediaPlayerHelper = c.mediaPlayerHelperProvider.get();
            t.webViewManager = c.webViewManagerProvider.get();
            t.settingsRepository = c.settingsRepositoryProvider.get();
        } else if (target instanceof AppSettings) {
            ((AppSettings) target).profileRepository = c.profileRepositoryProvider.get();
        } else if (target instanceof BackgroundJobService) {
            ((BackgroundJobService) target).lifecycleHandler = c.lifecycleCallbacksProvider.get();
        } else if (target instanceof BootReceiver) {
            BootReceiver t = (BootReceiver) target;
            t.settingsRepository = c.settingsRepositoryProvider.get();
            t.recommendations = c.recommendationsProvider.get();
        } else if (target instanceof CommonSettingsFragment) {
            CommonSettingsFragment t = (CommonSettingsFragment) target;
            // The field named prefsProvider receives the settings repository instance itself, and
            // remoteControlService receives the remote control manager.
            t.prefsProvider = c.settingsRepositoryProvider.get();
            t.remoteControlService = c.remoteControlManagerProvider.get();
        } else if (target instanceof CreateProfileStep1Fragment) {
            ((CreateProfileStep1Fragment) target).stbModelProvider = c.deviceRepositoryProvider.get();
        } else if (target instanceof CreateProfileWizardActivity) {
            ((CreateProfileWizardActivity) target).profileRepository = c.profileRepositoryProvider.get();
        } else if (target instanceof HostNotFoundDialog) {
            ((HostNotFoundDialog) target).profileRepository = c.profileRepositoryProvider.get();
        } else if (target instanceof KeymapActivity) {
            ((KeymapActivity) target).remoteControlRepository = c.remoteControlRepositoryProvider.get();
        } else if (target instanceof MagPreferencesFragment) {
            // also ProfileHostFragment, which is one
            MagPreferencesFragment t = (MagPreferencesFragment) target;
            // The field named dao receives the profile repository, the same object other targets
            // get as profileRepository.
            t.dao = c.profileRepositoryProvider.get();
            t.config = c.configProvider.get();
            t.deviceRepository = c.deviceRepositoryProvider.get();
            t.mediaPlayerHelper = c.mediaPlayerHelperProvider.get();
        } else if (target instanceof NewKeymapActivity) {
            NewKeymapActivity t = (NewKeymapActivity) target;
            t.remoteControlRepository = c.remoteControlRepositoryProvider.get();
            t.webViewManager = c.webViewManagerProvider.get();
        } else if (target instanceof PlayerSettingsFragment) {
            PlayerSettingsFragment t = (PlayerSettingsFragment) target;
            t.profileRepository = c.profileRepositoryProvider.get();
            t.config = c.configProvider.get();
        } else if (target instanceof ProfilesFragment) {
            ((ProfilesFragment) target).profileRepository = c.profileRepositoryProvider.get();
        } else if (target instanceof RestoreSettingsActivity) {
            RestoreSettingsActivity t = (RestoreSettingsActivity) target;
            // DoubleCheck.lazy wraps the provider without calling it. The restore task is built on
            // the first get() of the Lazy, and that same instance is returned on every later
            // get().
            t.viewModel = DoubleCheck.lazy(c.profileRestoreTaskProvider);
            t.restoreHelper = c.jsonSerializerProvider.get();
            t.localeUtils = c.localeUtilsProvider.get();
        } else if (target instanceof SaveRestoreSettingsActivity) {
            SaveRestoreSettingsActivity t = (SaveRestoreSettingsActivity) target;
            t.profileRepository = c.profileRepositoryProvider.get();
            t.settingsRepository = c.settingsRepositoryProvider.get();
            // Both settingsRepository and backupManager are filled from the settings repository
            // provider.
            t.backupManager = c.settingsRepositoryProvider.get();
            t.portalDataRepository = c.portalDataRepositoryProvider.get();
            t.remoteControlRepository = c.remoteControlRepositoryProvider.get();
            t.fileStore = c.fileStoreProvider.get();
            // Lazily wrapped in the same way as RestoreSettingsActivity's viewModel, so nothing is
            // built during injection.
            t.restoreManager = DoubleCheck.lazy(c.profileRestoreTaskProvider);
            t.localeUtils = c.localeUtilsProvider.get();
            t.jsonSerializer = c.jsonSerializerProvider.get();
        } else if (target instanceof ScreenButtonsFragment) {
            ScreenButtonsFragment t = (ScreenButtonsFragment) target;
            // The fragment receives the web view manager, the GUI manager and the media player
            // helper. ScreenButtonsFocusListener casts controlsHider to GuiManagerImpl, so this
            // provider must yield one.
            t.inputHandlerSource = c.webViewManagerProvider.get();
            t.controlsHider = c.guiManagerProvider.get();
            t.playerState = c.mediaPlayerHelperProvider.get();
        } else if (target instanceof UpdateRecommendationsService) {
            ((UpdateRecommendationsService) target).profileRepository = c.profileRepositoryProvider.get();
        } else if (target instanceof UpdateSettingsFragment) {
            UpdateSettingsFragment t = (UpdateSettingsFragment) target;
            // The update settings screen receives the updates repository and the app update
            // manager.
            t.updateStore = c.updatesRepositoryProvider.get();
            t.appUpdateManager = c.appUpdateManagerProvider.get();
        }
        // CreateProfileStep2/3Fragment, EditProfileActivity and FirstStartDialogActivity inject nothing.
    }
}
