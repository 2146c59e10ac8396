/*
 * Builds the app's object graph by hand from one Context. The constructor only assigns providers,
 * and nothing is made until a get(). Most providers are wrapped in single, so the first get()
 * builds the object and each later call returns it. Each factory lambda pulls its dependencies
 * through other providers when it runs, so objects are created in order of first use, not field
 * order. Fields assigned the same provider object share one instance.
 */
package unnamed;

import android.content.Context;

import com.telvovia.stbemu.core.db.room.AppDatabase;

import java.util.ArrayList;
import java.util.List;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import org.apache.commons.vfs2.provider.local.DefaultLocalFileProvider;

/**
 * The app component, as Dagger generates it: one provider per service that the app's classes ask
 * for by name, singletons held once made, and the injector factories of the activities, fragments,
 * services and receivers that inject themselves.
 */
public final class AppComponent implements ScreenHost {
    /**
     * The constructor's Context, which most factory lambdas pass on directly.
     */
    public final Context context;
    /**
     * Returns that same context on every get() and needs no caching.
     */
    public final Provider<Context> contextProvider;
    /**
     * Because it is held once, every repository below reads one AppDatabase instance.
     */
    public final Provider<AppDatabase> databaseProvider;
    /** Made in the background at start, ahead of the first screen: the database. */
    public final Provider<AppDatabase> warmupProvider;
    public final Provider<SettingsRepositoryImpl> settingsRepositoryProvider;
    public final Provider<ProfileRepositoryImpl> profileRepositoryProvider;
    public final Provider<ProfileRepositoryImpl> profileStoreProvider;
    public final Provider<ConfigImpl> configProvider;
    public final Provider<DeviceRepositoryImpl> deviceRepositoryProvider;
    public final Provider<PasswordUtils> passwordUtilsProvider;
    public final Provider<PortalDataRepositoryImpl> portalDataRepositoryProvider;
    public final Provider<RemoteControlRepository> remoteControlRepositoryProvider;
    public final Provider<ProfileRestoreTask> profileRestoreTaskProvider;
    public final Provider<JsonSerializer> jsonSerializerProvider;
    public final Provider<LocaleUtilsImpl> localeUtilsProvider;
    public final Provider<FileStore> fileStoreProvider;
    /** Not held: each get() follows the profile in use. */
    public final Provider<SettingsInitializer> settingsInitializerProvider;
    public final Provider<LifecycleHandler> lifecycleCallbacksProvider;
    public final Provider<WebViewManagerImpl> webViewManagerProvider;
    public final Provider<MediaPlayerHelperImpl> mediaPlayerHelperProvider;
    public final Provider<MediaPlayerHelperImpl> playerManagerProvider;
    public final Provider<MediaSessionController> mediaSessionListenerProvider;
    public final Provider<Playlist> playlistProvider;
    public final Provider<PortalManagerImpl> portalManagerProvider;
    public final Provider<UiManagerImpl> uiManagerProvider;
    public final Provider<HdmiReceiver> hdmiControllerProvider;
    public final Provider<GuiManagerImpl> guiManagerProvider;
    public final Provider<RemoteControlManager> remoteControlManagerProvider;
    /** The portal's file system: the profile's web root, fonts and the mounted storages. */
    public final Provider<StorageMountManager> storageMountManagerProvider;
    public final Provider<UsbDeviceManagerImpl> usbDeviceManagerProvider;
    public final Provider<UpnpServiceProviderImpl> upnpServiceProviderProvider;
    public final Provider<UpdatesRepository> updatesRepositoryProvider;
    public final Provider<NewsRepository> newsRepositoryProvider;
    public final Provider<AppUpdateManager> appUpdateManagerProvider;
    public final Provider<RecommendationsImpl> recommendationsProvider;
    /** MainActivity's lazily injected dependencies that it holds but doesn't read. */
    public final Provider<?> lazyComponentMProvider;
    public final Provider<?> preloadedDependencyProvider;
    public final Provider<?> firstLazyDependencyProvider;
    public final Provider<?> secondLazyDependencyProvider;
    public final Provider<?> thirdLazyDependencyProvider;
    /**
     * The 23 injector fields below each build a new ScreenSwitchFactory per get().
     */
    public final Provider<ScreenSwitchFactory> activityQuickMenuInjectorProvider;
    public final Provider<ScreenSwitchFactory> appSettingsInjectorProvider;
    public final Provider<ScreenSwitchFactory> backgroundJobServiceInjectorProvider;
    public final Provider<ScreenSwitchFactory> bootReceiverInjectorProvider;
    public final Provider<ScreenSwitchFactory> commonSettingsFragmentInjectorProvider;
    public final Provider<ScreenSwitchFactory> createProfileStep1FragmentInjectorProvider;
    public final Provider<ScreenSwitchFactory> createProfileStep2FragmentInjectorProvider;
    public final Provider<ScreenSwitchFactory> createProfileStep3FragmentInjectorProvider;
    public final Provider<ScreenSwitchFactory> createProfileWizardActivityInjectorProvider;
    public final Provider<ScreenSwitchFactory> editProfileActivityInjectorProvider;
    public final Provider<ScreenSwitchFactory> firstStartDialogActivityInjectorProvider;
    public final Provider<ScreenSwitchFactory> hostNotFoundDialogInjectorProvider;
    public final Provider<ScreenSwitchFactory> keymapActivityInjectorProvider;
    public final Provider<ScreenSwitchFactory> magPreferencesFragmentInjectorProvider;
    public final Provider<ScreenSwitchFactory> newKeymapActivityInjectorProvider;
    public final Provider<ScreenSwitchFactory> playerSettingsFragmentInjectorProvider;
    public final Provider<ScreenSwitchFactory> profilesFragmentInjectorProvider;
    public final Provider<ScreenSwitchFactory> restoreSettingsActivityInjectorProvider;
    public final Provider<ScreenSwitchFactory> saveRestoreSettingsActivityInjectorProvider;
    public final Provider<ScreenSwitchFactory> profileHostFragmentInjectorProvider;
    public final Provider<ScreenSwitchFactory> screenButtonsFragmentInjectorProvider;
    public final Provider<ScreenSwitchFactory> updateRecommendationsServiceInjectorProvider;
    public final Provider<ScreenSwitchFactory> updateSettingsFragmentInjectorProvider;

    /**
     * A lambda may name only fields assigned above it, because Java rejects reading a blank final
     * field before its assignment. A new provider therefore goes below the ones it reads, or reads
     * them through a method, as playerManager does.
     */
    public AppComponent(AppModule appModule, DataModule dataModule, Context context) {
        this.context = context;
        contextProvider = () -> context;
        // The cast through Provider<?> is unchecked, so a get() result of another type fails only
        // where it is used, with ClassCastException.
        databaseProvider = single((Provider<AppDatabase>) (Provider<?>) new DatabaseOrHardwareConfigProvider(null, contextProvider, 0));
        // This is the same single provider, so the warm-up's get() builds the instance that every
        // later databaseProvider.get() returns.
        warmupProvider = databaseProvider;
        settingsRepositoryProvider = single(() -> new SettingsRepositoryImpl(databaseProvider.get()));
        profileRepositoryProvider = single(() -> new ProfileRepositoryImpl(databaseProvider.get()));
        // This is the same provider object, so the profile store and the profile repository are
        // one ProfileRepositoryImpl.
        profileStoreProvider = profileRepositoryProvider;
        // Example: the first configProvider.get() builds the database, then the settings and
        // profile repositories in argument order, caching each, and then ConfigImpl. A later
        // profileRepositoryProvider.get() returns the repository made here.
        configProvider = single(() -> new ConfigImpl(context, databaseProvider.get(), settingsRepositoryProvider.get(), profileRepositoryProvider.get()));
        deviceRepositoryProvider = single(DeviceRepositoryImpl::new);
        passwordUtilsProvider = single(() -> new PasswordUtils(settingsRepositoryProvider.get()));
        portalDataRepositoryProvider = single(() -> new PortalDataRepositoryImpl(databaseProvider.get()));
        remoteControlRepositoryProvider = single(() -> new RemoteControlRepository(databaseProvider.get()));
        // Receives the shared repository instances, not separate ones.
        profileRestoreTaskProvider = single(() -> new ProfileRestoreTask(profileRepositoryProvider.get(), portalDataRepositoryProvider.get(), settingsRepositoryProvider.get(), remoteControlRepositoryProvider.get()));
        jsonSerializerProvider = single(JsonSerializer::new);
        localeUtilsProvider = single(LocaleUtilsImpl::new);
        fileStoreProvider = single(FileStore::new);
        // ConfigImpl itself is held, so each call reads the profile field of that one config as it
        // stands at the time of the call.
        settingsInitializerProvider = () -> new SettingsInitializer(context, configProvider.get().profile, profileRepositoryProvider.get(), portalDataRepositoryProvider.get());
        lifecycleCallbacksProvider = single(LifecycleHandler::new);
        // Receives a Lazy over configProvider, so ConfigImpl, and the database and repositories
        // behind it, are built only when the manager first asks for them, not when the manager is
        // made.
        webViewManagerProvider = single(() -> new WebViewManagerImpl(DoubleCheck.lazy(configProvider)));
        // The session controller and the player manager need each other: the manager takes the
        // controller lazily, and the controller reads the manager once both exist.
        mediaSessionListenerProvider = single(() -> new MediaSessionController(context, playerManager()));
        // Like the database provider, this is an unchecked cast, and single wraps the result so
        // the helper is made once.
        mediaPlayerHelperProvider = single((Provider<MediaPlayerHelperImpl>) (Provider<?>) new MediaPlayerHelperFactory(contextProvider, settingsRepositoryProvider, configProvider, settingsRepositoryProvider, mediaSessionListenerProvider));
        // This is the same provider object, so the player manager and the media player helper are
        // one instance.
        playerManagerProvider = mediaPlayerHelperProvider;
        playlistProvider = single(Playlist::new);
        portalManagerProvider = single(PortalManagerImpl::new);
        uiManagerProvider = single(UiManagerImpl::new);
        hdmiControllerProvider = single(HdmiReceiver::new);
        // Receives the provider rather than the repository, so the repository is resolved at the
        // manager's own get(), and it is still the held instance.
        guiManagerProvider = single(() -> new GuiManagerImpl(settingsRepositoryProvider));
        // The first get() here also builds the web view manager, if nothing has built it yet.
        remoteControlManagerProvider = single(() -> new RemoteControlManager(context, webViewManagerProvider.get(), settingsRepositoryProvider.get()));
        // The profile uuid is read once, at the first get(). Because the result is held, a later
        // change of the config's profile leaves the held StorageMountManager with the old uuid.
        // List.of is immutable, so its single "file" entry, backed by Commons VFS's local file
        // provider, is copied into a mutable ArrayList.
        storageMountManagerProvider = single(() -> new StorageMountManager(context, configProvider.get().profile.getUuid(),
                new ArrayList<>(List.of(new MountPointEntry("file", new DefaultLocalFileProvider())))));
        // The first get() here builds the web view manager and the storage mount manager, and
        // through the latter the config, the database and both repositories.
        usbDeviceManagerProvider = single(() -> new UsbDeviceManagerImpl(webViewManagerProvider.get(), storageMountManagerProvider.get()));
        upnpServiceProviderProvider = single(UpnpServiceProviderImpl::new);
        // Both update repositories take their DAOs from the one held database.
        updatesRepositoryProvider = single(() -> new UpdatesRepository(context, databaseProvider.get().appUpdateDao()));
        newsRepositoryProvider = single(() -> new NewsRepository(databaseProvider.get().appUpdateNewsDao()));
        appUpdateManagerProvider = single(() -> new AppUpdateManager(context, settingsRepositoryProvider.get(), updatesRepositoryProvider.get(), newsRepositoryProvider.get()));
        recommendationsProvider = single(() -> new RecommendationsImpl(context, settingsRepositoryProvider.get()));
        // The five lazy fields are aliases. For example, thirdLazyDependencyProvider returns the
        // same Playlist as playlistProvider.
        lazyComponentMProvider = deviceRepositoryProvider;
        preloadedDependencyProvider = databaseProvider;
        firstLazyDependencyProvider = portalDataRepositoryProvider;
        secondLazyDependencyProvider = remoteControlRepositoryProvider;
        thirdLazyDependencyProvider = playlistProvider;
        // The second argument runs from 0 to 22, one value per field in field order, and it is all
        // that tells these factories apart.
        activityQuickMenuInjectorProvider = () -> new ScreenSwitchFactory(this, 0);
        appSettingsInjectorProvider = () -> new ScreenSwitchFactory(this, 1);
        backgroundJobServiceInjectorProvider = () -> new ScreenSwitchFactory(this, 2);
        bootReceiverInjectorProvider = () -> new ScreenSwitchFactory(this, 3);
        commonSettingsFragmentInjectorProvider = () -> new ScreenSwitchFactory(this, 4);
        createProfileStep1FragmentInjectorProvider = () -> new ScreenSwitchFactory(this, 5);
        createProfileStep2FragmentInjectorProvider = () -> new ScreenSwitchFactory(this, 6);
        createProfileStep3FragmentInjectorProvider = () -> new ScreenSwitchFactory(this, 7);
        createProfileWizardActivityInjectorProvider = () -> new ScreenSwitchFactory(this, 8);
        editProfileActivityInjectorProvider = () -> new ScreenSwitchFactory(this, 9);
        firstStartDialogActivityInjectorProvider = () -> new ScreenSwitchFactory(this, 10);
        hostNotFoundDialogInjectorProvider = () -> new ScreenSwitchFactory(this, 11);
        keymapActivityInjectorProvider = () -> new ScreenSwitchFactory(this, 12);
        magPreferencesFragmentInjectorProvider = () -> new ScreenSwitchFactory(this, 13);
        newKeymapActivityInjectorProvider = () -> new ScreenSwitchFactory(this, 14);
        playerSettingsFragmentInjectorProvider = () -> new ScreenSwitchFactory(this, 15);
        profilesFragmentInjectorProvider = () -> new ScreenSwitchFactory(this, 16);
        restoreSettingsActivityInjectorProvider = () -> new ScreenSwitchFactory(this, 17);
        saveRestoreSettingsActivityInjectorProvider = () -> new ScreenSwitchFactory(this, 18);
        profileHostFragmentInjectorProvider = () -> new ScreenSwitchFactory(this, 19);
        screenButtonsFragmentInjectorProvider = () -> new ScreenSwitchFactory(this, 20);
        updateRecommendationsServiceInjectorProvider = () -> new ScreenSwitchFactory(this, 21);
        updateSettingsFragmentInjectorProvider = () -> new ScreenSwitchFactory(this, 22);
    }

    /**
     * A lambda in the constructor can't name mediaPlayerHelperProvider before its assignment.
     * Calling this method defers the read to get() time, when the field is set.
     */
    private MediaPlayerHelperImpl playerManager() {
        return mediaPlayerHelperProvider.get();
    }

    /** A provider that makes its value once, on the first get(), and then hands out the same one. */
    private static <T> Provider<T> single(Provider<T> provider) {
        // DoubleCheck.lazy memoizes under a lock, so two threads calling get() at once still build
        // one instance. The raw Lazy is why the cast below is unchecked.
        Lazy value = DoubleCheck.lazy(provider);
        @SuppressWarnings("unchecked")
        Provider<T> held = () -> (T) value.get();
        return held;
    }
}
