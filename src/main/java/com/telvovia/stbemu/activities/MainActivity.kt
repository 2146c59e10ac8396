/*
 * Hosts the emulator's main screen. onCreate pulls the dependencies from the app component, and
 * the first onStart builds the browser, side menu, overlays and player-event subscription. The
 * first onResume then loads the portal. The flags started, isStarting and resumedState make these
 * one-time steps run once per instance, while later starts and resumes only resubscribe or wake
 * the active web view. Touch, permission and splash-progress events go out through EventPublisher
 * instances, and picture-in-picture changes switch both GUI and player state. Broadcast receivers
 * registered in onCreate are unregistered in onDestroy.
 */
package com.telvovia.stbemu.activities

import unnamed.AppLogger
import android.app.Activity
import android.app.backup.BackupManager
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PixelFormat
import android.media.AudioManager
import android.net.Uri
import android.net.http.HttpResponseCache
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.KeyEvent
import android.view.Menu
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.webkit.CookieManager
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.telvovia.stb.emu.pro.R
import com.telvovia.stbemu.App
import java.lang.ref.SoftReference
import java.util.Arrays
import java.util.Optional
import java.util.stream.Collectors
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.ActivateFullscreenAction
import unnamed.ActivityMainBinding
import unnamed.AlternateOverlayTransition
import unnamed.AudioSetupCoroutine
import unnamed.BackToBrowserAction
import unnamed.BaseActivity
import unnamed.BrowserWebView
import unnamed.ConfigImpl
import unnamed.ConfigurationReceiver
import unnamed.ConsumerAdapter
import unnamed.ContinuePlayAction
import unnamed.CookieErrorCoroutine
import unnamed.CookieRemovalCallback
import unnamed.DebugDevices
import unnamed.DefaultOverlayTransition
import unnamed.DrawerListAdapter
import unnamed.DrawerToggle
import unnamed.EventPublisher
import unnamed.GuiManager
import unnamed.GuiManagerImpl
import unnamed.HdmiController
import unnamed.HdmiReceiver
import unnamed.InitialPlaybackCoroutine
import unnamed.ItemClickHandler
import unnamed.ComponentHolder
import dagger.Lazy
import dagger.internal.DoubleCheck
import unnamed.InputHandler
import unnamed.ProfileRepositoryImpl
import unnamed.MainActivityContract
import unnamed.MainThreadExecutor
import unnamed.MediaPlayerHelperImpl
import unnamed.MouseClickAction
import unnamed.Overlay
import unnamed.OverlayTransition
import unnamed.OverlayType
import unnamed.PasswordUtils
import unnamed.PermissionResult
import unnamed.Player
import unnamed.PlayerEventConsumer
import unnamed.SwitchSupplier
import unnamed.PortalManager
import unnamed.PortalManagerImpl
import unnamed.PortalStartCoroutine
import unnamed.Profile
import unnamed.SplashScreen
import unnamed.StubPlayer
import unnamed.MediaOpenCoroutine
import unnamed.loadPortalAction
import unnamed.showPortalUrlDialog
import unnamed.PostStartCoroutine
import unnamed.RemoteControlManager
import unnamed.RemoteKey
import unnamed.ResumeTask
import unnamed.ScreenModeInitializer
import unnamed.SettingsRepositoryImpl
import unnamed.MainMenuBinder
import unnamed.UiManager
import unnamed.UiManagerImpl
import unnamed.UpnpServiceProviderImpl
import unnamed.WebViewManager
import unnamed.WebViewManagerImpl

/**
 * Implements the system UI visibility listener so that any change to the system bars relays out
 * every web view and the player surface.
 */
class MainActivity : BaseActivity(), View.OnSystemUiVisibilityChangeListener, MainActivityContract {
    /**
     * showSplashProgress publishes each resolved progress string here.
     */
    private val statusEvents = EventPublisher()

    /**
     * Receives every touch event other than ACTION_DOWN. It also receives DOWN events that fall
     * outside the visible control-panel button bar, as filtered in dispatchTouchEvent.
     */
    private val touchEvents = EventPublisher()

    /**
     * Publishes one PermissionResult for each onRequestPermissionsResult call, carrying the
     * request code and whether the first permission was granted.
     */
    val permissionResults = EventPublisher()

    /**
     * Set to true at the end of every onStart. While it is false, onStart runs its one-time setup
     * block.
     */
    private var started = false
    /**
     * Stays true until the first onResume finishes. onStart only wakes the active web view once
     * this is false, so the very first start never sends the power-on key.
     */
    private var isStarting = true
    /**
     * False while picture-in-picture is active, so that finger touches outside the button bar do
     * not reach guiManager.onScreenTouched.
     */
    private var pipModeInactive = true
    /**
     * Holds the player-events subscription. onStop disposes it, and onStart subscribes a new
     * observer when it finds it disposed.
     */
    private var portalDisposable: LambdaObserver<Any>? = null
    private var toolbarMenuHandler: MainMenuBinder? = null
    /**
     * Null before the first onResume, true while resumed, and false after a non-PiP onPause. Only
     * the null state makes onResume apply the profile extra and load the portal.
     */
    private var resumedState: Boolean? = null
    private var hideNavigationBar = false
    private var alwaysShowOverlayButtons = false

    lateinit var mediaPlayerHelper: MediaPlayerHelperImpl
    /**
     * Assigned only in onStart's first-start block. onPostCreate and onConfigurationChanged use
     * it, which relies on onStart having already run.
     */
    lateinit var drawerToggle: DrawerToggle
    lateinit var settingsRepository: SettingsRepositoryImpl
    /**
     * The Lazy fields are built with DoubleCheck.lazy in onCreate, so each dependency is created
     * on the first get() call and the same instance is returned afterwards.
     */
    lateinit var lazyComponentM: Lazy<*>
    lateinit var config: ConfigImpl
    lateinit var webViewManager: WebViewManager
    lateinit var remoteControlManagerLazy: Lazy<*>
    lateinit var portalManager: PortalManager
    lateinit var usbDeviceManagerLazy: Lazy<*>
    lateinit var upnpServiceProviderLazy: Lazy<*>
    lateinit var uiManager: UiManager
    lateinit var hdmiController: HdmiController
    lateinit var profileStore: ProfileRepositoryImpl
    lateinit var guiManager: GuiManager
    lateinit var passwordUtils: PasswordUtils
    lateinit var dataBinder: ActivityMainBinding
    /**
     * Registered for ACTION_CONFIGURATION_CHANGED in onCreate and unregistered in onDestroy.
     */
    private val configurationReceiver = ConfigurationReceiver()

    /**
     * Computed once, on first access in dispatchTouchEvent, and compared there with
     * Configuration.TOUCHSCREEN_STYLUS.
     */
    private val lazyScreenMode = lazy(ScreenModeInitializer(this))

    /**
     * Anything added here is disposed all together in onDestroy.
     */
    val disposables = CompositeDisposable()

    /**
     * Asks mediaPlayerHelper on every access, so each use here reaches whichever player the helper
     * holds at that moment.
     */
    val player: Player
        get() = mediaPlayerHelper.player()

    lateinit var profileRepositoryLazy: Lazy<*>

    /** The splash view over the main screen; it is hidden a while after the portal starts. */
    val splashScreen: SplashScreen by lazy { SplashScreen(findViewById<View>(R.id.splash_screen)!!) }

    /** Loads the active profile's portal (see loadPortalAction). */
    suspend fun loadPortal(checkServer: Boolean) = loadPortalAction(checkServer)

    /** Opens the profile's portal in the main portal web view. */
    suspend fun openPortal(profile: Profile, uri: Uri) = MediaOpenCoroutine(this, profile, uri)()

    /** Lets the user correct a portal URL that cannot be parsed. */
    fun showPortalLoadError(profile: Profile, onNewUrl: (String) -> Unit) = showPortalUrlDialog(this, profile, onNewUrl)

    /**
     * For request code 1002, whatever the resultCode, this turns JavaScript back on in web view 1
     * and, when the current player is a StubPlayer, may forward a configured key to the portal; a
     * RuntimeException there is only logged. For 1003, only RESULT_OK starts initial playback.
     * Every other code goes to the base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        AppLogger.forest.d("requestCode: %d, resultCode: %d, data: %s", requestCode, resultCode, data)
        when (requestCode) {
            1002 ->
                try {
                    // getWebView may return null, in which case the ?. chain skips the settings
                    // change but still checks the player.
                    val view = (webViewManager as WebViewManagerImpl).getWebView(1)
                    val webSettings = view?.settings
                    webSettings?.javaScriptEnabled = true
                    val player = player
                    if (player is StubPlayer) {
                        this.handleExternalPlayerKey(player)
                    }
                } catch (e: RuntimeException) {
                    AppLogger.forest.e(e, "Cannot get activity result")
                }

            1003 -> if (resultCode == Activity.RESULT_OK) {
                startInitialPlayback()
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Both branches set newConfig.orientation to landscape. Whatever the stored screenOrientation
     * value, App.updateConfiguration, the base class and the drawer toggle therefore all see a
     * landscape configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        AppLogger.forest.d("Configuration changed! %s", newConfig.toString())
        val screenOrientation = settingsRepository.settings.screenOrientation
        AppLogger.forest.d("Screen orientation:%s", screenOrientation)
        if (screenOrientation == "reverse_landscape" || screenOrientation == "landscape") {
            AppLogger.forest.d("current orientation is 'landscape'")
            newConfig.orientation = Configuration.ORIENTATION_LANDSCAPE
        } else {
            AppLogger.forest.d("current orientation is not a 'landscape', but set it to 'landscape' anyway")
            newConfig.orientation = Configuration.ORIENTATION_LANDSCAPE
        }
        App.updateConfiguration(this)
        super.onConfigurationChanged(newConfig)
        // Passes the new configuration to the drawer toggle and resyncs it; drawerToggle must
        // already be set by onStart.
        drawerToggle.onConfigurationChanged(newConfig)
        drawerToggle.syncState()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val startTime = System.currentTimeMillis()
        // Window features must be requested before any content is set, so this comes ahead of
        // super.onCreate and setContentView.
        window.requestFeature(Window.FEATURE_ACTION_MODE_OVERLAY)
        setTheme(R.style.Theme_STBMainActivity_NoActionBar)
        AppLogger.forest.d("[Theme]: Using Toolbar theme")
        super.onCreate(savedInstanceState)
        AppLogger.forest.d("Injecting this")
        // Direct dependencies come from provider get() calls. The Lazy ones are wrapped by
        // DoubleCheck.lazy, so creating them is put off until their first get().
        val appComponent = ComponentHolder.component
        mediaPlayerHelper = appComponent.mediaPlayerHelperProvider.get()
        settingsRepository = appComponent.settingsRepositoryProvider.get()
        lazyComponentM = DoubleCheck.lazy(appComponent.lazyComponentMProvider)
        config = appComponent.configProvider.get()
        webViewManager = appComponent.webViewManagerProvider.get()
        remoteControlManagerLazy = DoubleCheck.lazy(appComponent.remoteControlManagerProvider)
        DoubleCheck.lazy(appComponent.preloadedDependencyProvider)
        portalManager = appComponent.portalManagerProvider.get()
        usbDeviceManagerLazy = DoubleCheck.lazy(appComponent.usbDeviceManagerProvider)
        profileRepositoryLazy = DoubleCheck.lazy(appComponent.profileRepositoryProvider)
        upnpServiceProviderLazy = DoubleCheck.lazy(appComponent.upnpServiceProviderProvider)
        uiManager = appComponent.uiManagerProvider.get()
        hdmiController = appComponent.hdmiControllerProvider.get()
        profileStore = appComponent.profileStoreProvider.get()
        DoubleCheck.lazy(appComponent.firstLazyDependencyProvider)
        DoubleCheck.lazy(appComponent.secondLazyDependencyProvider)
        DoubleCheck.lazy(appComponent.thirdLazyDependencyProvider)
        guiManager = appComponent.guiManagerProvider.get()
        passwordUtils = appComponent.passwordUtilsProvider.get()
        (portalManager as PortalManagerImpl).activity = this
        (uiManager as UiManagerImpl).activityRef = SoftReference(this)

        // At this point portalManager holds this activity and uiManager holds a SoftReference to
        // it, so calls made into them later can reach the activity.
        AppLogger.forest.d("Injected all dependencies")
        // Registers four player backends, each with a key, a name resource and a SwitchSupplier
        // index. Only exo is registered with true as the last argument.
        mediaPlayerHelper.registerPlayer("exo", R.string.player_name_exo, SwitchSupplier(0), true)
        mediaPlayerHelper.registerPlayer("ijk", R.string.player_name_ijk, SwitchSupplier(1), false)
        mediaPlayerHelper.registerPlayer("vlc", R.string.player_name_vlc, SwitchSupplier(2), false)
        mediaPlayerHelper.registerPlayer("mpv", R.string.player_name_mpv, SwitchSupplier(3), false)

        // Inflates activity_main through data binding. Every dataBinder access below and in the
        // later lifecycle callbacks depends on this assignment.
        dataBinder = DataBindingUtil.setContentView<ActivityMainBinding>(this, R.layout.activity_main)
        App.updateConfiguration(this)
        hideNavigationBar = settingsRepository.settings.isHideNavigationBar
        val orientation = settingsRepository.settings.screenOrientation
        AppLogger.forest.d("Screen orientation: %s", orientation)
        // landscape and reverse_landscape map to the fixed orientations. Any other value, for
        // example portrait or an unset string, falls back to SCREEN_ORIENTATION_SENSOR_LANDSCAPE.
        requestedOrientation = if (orientation == "landscape")
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        else if (orientation == "reverse_landscape")
            ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
        else
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE

        AppLogger.forest.d("hideNavigationBar: %s", hideNavigationBar)
        if (hideNavigationBar) {
            val rootView = this.findViewById<View>(android.R.id.content)!!.rootView
            // The second assignment ORs hide-navigation into the low-profile flag, so both flags
            // end up set on the root view.
            rootView.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE
            rootView.systemUiVisibility = rootView.systemUiVisibility or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }

        alwaysShowOverlayButtons = settingsRepository.settings.isAlwaysShowOverlayButtons

        // Setup HW acceleration and transparent window
        val win = window
        win.setFormat(PixelFormat.RGBA_8888)
        win.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        win.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
        // FLAG_KEEP_SCREEN_ON keeps the display awake for as long as this window is visible.
        win.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        win.addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
        AppLogger.forest.d("Hardware acceleration enabled")

        // Container that hosts the video player views
        val videoContainer = findViewById<View>(R.id.video_container)
            ?: throw IllegalArgumentException("Video container not found")
        // If the video container is missing, onCreate stops with IllegalArgumentException.
        // Otherwise the helper receives the container wrapped in a SoftReference, not a strong
        // reference.
        mediaPlayerHelper.videoContainer = SoftReference(videoContainer)

        // Configuring overlays
        (guiManager as GuiManagerImpl).fragmentManager = supportFragmentManager
        (guiManager as GuiManagerImpl).overlayContainer = this.dataBinder.overlayContainer
        // The order of the two overlays matters: onStart shows overlays[0] first, and the
        // transition below is picked from its type.
        val overlays = arrayOf<Overlay>(OverlayType(0), OverlayType(1))
        (guiManager as GuiManagerImpl).overlays.addAll(Arrays.stream(overlays).collect(Collectors.toList()))
        // The first overlay's type selects the transition
        (guiManager as GuiManagerImpl).transition =
            when ((overlays[0] as OverlayType).type) {
                // With the array built above, overlays[0] has type 0, so this branch runs and
                // DefaultOverlayTransition is used.
                0 -> DefaultOverlayTransition()
                else -> AlternateOverlayTransition()
            } as OverlayTransition

        // Fills the toolbar_text format with the application name and the version text.
        val toolbarTitle = getString(
            R.string.toolbar_text,
            getString(R.string.application_name),
            "v2.0.12.3"
        )
        dataBinder.toolbar.title = toolbarTitle
        // The toolbar's menu closing is the options menu closing, which hides the toolbar again.
        dataBinder.toolbar.setMenuCallbacks(object : MenuPresenter.Callback {
            override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {
                if (allMenusAreClosing) onOptionsMenuClosed(menu)
            }

            override fun onOpenSubMenu(subMenu: MenuBuilder) = false
        }, null)
        // The menu is inflated into the toolbar itself. MainMenuBinder gets that menu and also
        // becomes the listener for every item click.
        dataBinder.toolbar.inflateMenu(R.menu.main_menu)
        val menu = this.dataBinder.toolbar.menu

        this.toolbarMenuHandler = MainMenuBinder(this, menu)
        this.dataBinder.toolbar.setOnMenuItemClickListener(this.toolbarMenuHandler)
        // hdmiController must also be an HdmiReceiver. The cast sits outside the try, so a
        // mismatch would end onCreate with ClassCastException.
        val hdmiReceiver = this.hdmiController as HdmiReceiver
        try {
            val filter0 = IntentFilter()
            filter0.addAction("android.intent.action.HDMI_PLUGGED")
            filter0.addAction(Intent.ACTION_SCREEN_ON)
            filter0.addAction(Intent.ACTION_SCREEN_OFF)
            filter0.addAction(Intent.ACTION_DREAMING_STARTED)
            filter0.addAction(Intent.ACTION_DREAMING_STOPPED)
            // Both receivers are registered as exported. If the HDMI registration throws, the
            // configuration receiver is not registered either, and the error is only logged.
            ContextCompat.registerReceiver(this, hdmiReceiver, filter0, ContextCompat.RECEIVER_EXPORTED)
            ContextCompat.registerReceiver(this, configurationReceiver, IntentFilter(Intent.ACTION_CONFIGURATION_CHANGED), ContextCompat.RECEIVER_EXPORTED)
        } catch (e: Exception) {
            AppLogger.forest.e(e, "Cannot register receiver")
        }

        AppLogger.forest.d("Main activity initialized in %dms", System.currentTimeMillis() - startTime)
    }


    /**
     * Disposes the subscriptions and the player first. It then unregisters each receiver inside
     * its own try, so one failure does not skip the rest, and finally tells the backup manager
     * before calling super.
     */
    override fun onDestroy() {
        AppLogger.forest.d("onDestroy()")
        disposables.dispose()
        player.onDestroy()

        try {
            unregisterReceiver(usbDeviceManagerLazy.get() as BroadcastReceiver)
        } catch (e: Exception) {
            AppLogger.forest.e(e, "Cannot unregister USB receiver")
        }

        try {
            unregisterReceiver(configurationReceiver)
        } catch (e: Exception) {
            AppLogger.forest.e(e, "Cannot unregister configuration receiver")
        }

        AppLogger.forest.d("Unregistered USB broadcast receiver")
        val hdmiReceiver = hdmiController as HdmiReceiver
        try {
            unregisterReceiver(hdmiReceiver)
        } catch (e: Exception) {
            AppLogger.forest.e(e, "Cannot unregister receiver")
        }

        // Notify backup manager that application data have changed
        try {
            // dataChanged asks the backup framework to schedule a backup of this app's data.
            BackupManager(applicationContext).dataChanged()
        } catch (e: Exception) {
            AppLogger.forest.e(e)
        }

        super.onDestroy()
    }


    /**
     * Only logs the key. Handling is left to the base class and the focused view.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        AppLogger.forest.d("keyCode: $keyCode, event: $event")
        return super.onKeyDown(keyCode, event)
    }

    override fun onKeyLongPress(keyCode: Int, event: KeyEvent): Boolean {
        return super.onKeyLongPress(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        AppLogger.forest.d("key up:$keyCode, event:$event")
        return super.onKeyUp(keyCode, event)
    }

    override fun onMenuOpened(featureId: Int, menu: Menu): Boolean {
        AppLogger.forest.d("onMenuOpened($featureId, $menu)")
        return super.onMenuOpened(featureId, menu)
    }

    /**
     * Only an intent whose action extra equals init stops the current player and reloads the
     * portal. Any other intent is only logged.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        AppLogger.forest.d("Starting activity MainActivity")
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        val action = intent.getStringExtra(EXTRA_ACTION_KEY)
        AppLogger.forest.d("action = %s", action)
        if (ACTION_INIT == action) {
            this.player.stop()
            (this.portalManager as PortalManagerImpl).loadPortal()
        }
    }

    /**
     * Hides the toolbar again once the options menu closes. showOverflowMenu is what makes it
     * visible.
     */
    override fun onOptionsMenuClosed(menu: Menu) {
        AppLogger.forest.d("onOptionsMenuClosed(%s)", menu)
        val toolbar = this.dataBinder.toolbar
        toolbar.visibility = View.INVISIBLE
        super.onOptionsMenuClosed(menu)
    }

    override fun onPanelClosed(featureId: Int, menu: Menu) {
        AppLogger.forest.d("onPanelClosed($featureId, $menu)")
        super.onPanelClosed(featureId, menu)
    }

    /**
     * On API 24 and above, if PiP is already active or PiP-on-pause is enabled, this returns right
     * after super. None of the pause bookkeeping below runs then, and resumedState keeps its
     * value.
     */
    override fun onPause() {
        AppLogger.forest.d("MainActivity::onPause()")
        super.onPause()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (isInPictureInPictureMode) {
                AppLogger.forest.d("PiP mode is active")
                return
            }

            AppLogger.forest.d("PiP mode is not active")

            if (settingsRepository.settings.isPipModeOnPause) {
                AppLogger.forest.d("setPictureInPictureMode()")
                // An IllegalStateException here is logged as missing PiP support. Either failure
                // is logged, and the method still returns without pausing the remote control.
                try {
                    enterPictureInPictureMode()
                } catch (e: IllegalStateException) {
                    AppLogger.forest.w("PiP mode is not supported by this device")
                } catch (e: NullPointerException) {
                    AppLogger.forest.w(e, "Cannot set PiP mode")
                }

                return
            }
        }

        (remoteControlManagerLazy.get() as RemoteControlManager).pause()

        // Later resumes see false rather than null, so they skip loading the portal.
        this.resumedState = false
        // Only when the activity is finishing: flushes and closes the installed HTTP response
        // cache, then unbinds the UPnP service connection. Unbinding a connection that is not
        // bound throws IllegalArgumentException, which is logged.
        if (isFinishing) {
            try {
                val installed = HttpResponseCache.getInstalled()
                if (installed != null) {
                    installed.flush()
                    installed.close()
                }
            } catch (ignored: IllegalStateException) {
            } catch (e: NoClassDefFoundError) {
                AppLogger.forest.d(e.toString())
            } catch (e: Exception) {
                AppLogger.forest.e(e)
            }

            try {
                applicationContext.unbindService((this.upnpServiceProviderLazy.get() as UpnpServiceProviderImpl).serviceConnection)
            } catch (e: IllegalArgumentException) {
                AppLogger.forest.w(e, "Failed to stop service")
            }
        }
    }

    /**
     * Entering PiP hides all GUI overlays, switches the player to PiP and forces fullscreen.
     * Leaving PiP restores either playback or the browser.
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        AppLogger.forest.d("onPictureInPictureModeChanged(%s)", isInPictureInPictureMode)

        if (isInPictureInPictureMode) {
            pipModeInactive = false
            (guiManager as GuiManagerImpl).hideAll(true)
            this.player.setPipMode(true)

            // ifPresent does nothing when no player control is available, so fullscreen is then
            // not forced.
            if (!this.player.isFullScreen) {
                (this.uiManager as UiManagerImpl).playerControl().ifPresent(ConsumerAdapter(1, ActivateFullscreenAction))
            }
        } else {
            pipModeInactive = true
            this.player.setPipMode(false)
            // When leaving PiP, playback continues if the player was in front; otherwise the
            // browser is brought back.
            if (this.player.isOnFront) {
                (this.uiManager as UiManagerImpl).playerControl().ifPresent(ConsumerAdapter(2, ContinuePlayAction))
            } else {
                (this.uiManager as UiManagerImpl).browserControl().ifPresent(ConsumerAdapter(3, BackToBrowserAction))
            }
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // onStart has already run when onPostCreate is called, so drawerToggle is initialized by
        // now.
        drawerToggle.syncState()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result array counts as denied. Otherwise only the first entry matters; for
        // example, [GRANTED, DENIED] publishes granted = true.
        val granted =
            if (grantResults.isNotEmpty()) grantResults[0] == PackageManager.PERMISSION_GRANTED else false
        AppLogger.forest.d("Got result for permission %d -> %s", requestCode, granted)
        val event = PermissionResult(requestCode, granted)
        this.permissionResults.publish(event)
    }

    override fun onResume() {
        AppLogger.forest.d("onResume()")
        super.onResume()

        val startTime = System.currentTimeMillis()
        // While this activity is in front, the volume keys adjust the music stream.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (isInPictureInPictureMode) {
                AppLogger.forest.d("PiP mode is active")
                return
            }
            AppLogger.forest.d("PiP mode is not active")
        }

        // Only the first resume of this instance gets here with null. A positive profile-id extra
        // is stored as the selected profile before the portal loads. For example, 5 selects
        // profile 5, while a missing extra reads as 0 and is ignored.
        if (this.resumedState == null) {
            val args = this.intent.extras
            if (args != null) {
                val profileId = args.getLong(PROFILE_ID)
                if (profileId > 0L) {
                    val repository = this.settingsRepository
                    repository.settings.profileId = profileId
                    repository.storage.selectProfile(profileId)
                }
            }

            (this.portalManager as PortalManagerImpl).loadPortal()
        }

        // Marks startup as done, so from now on onStart may wake the active web view.
        this.isStarting = false
        MainThreadExecutor.instance.execute(ResumeTask(this, 0))

        this.resumedState = true
        AppLogger.forest.d("Main activity resumed in %dms", System.currentTimeMillis() - startTime)
    }

    override fun onStart() {
        AppLogger.forest.d("onStart()")
        super.onStart()
        val startTime = System.currentTimeMillis()

        // Checking device for compatibility with this application
        AppLogger.forest.d("checkCompatibility()")
        // Reads ANDROID_ID and checks it against DebugDevices.ids; a match is logged.
        val deviceId = Settings.Secure.getString(applicationContext.contentResolver, Settings.Secure.ANDROID_ID)
        AppLogger.forest.d("Device ID: %s", deviceId)
        if (DebugDevices.ids.contains(deviceId)) {
            AppLogger.forest.d("This is a debug device. Skip compatibility check")
        }

        // Runs only on the first start of this instance. Each stage first publishes a splash
        // progress text and then does its setup.
        if (!started) {
            // Splash screen stuff
            showSplashProgress(R.string.splash_screen_progress_configuring_audio)
            // Audio setup runs on the IO dispatcher in lifecycleScope, so it is cancelled when the
            // activity is destroyed.
            lifecycleScope.launch(Dispatchers.IO, block = AudioSetupCoroutine(this, null))

            showSplashProgress(R.string.splash_screen_progress_configuring_browser)
            (this.webViewManager as WebViewManagerImpl).scope = lifecycleScope
            (this.webViewManager as WebViewManagerImpl).webViewParent = this.dataBinder.mainContent.webViewParent
            // Session cookies are removed on the first start of each activity instance. If
            // CookieManager throws, the exception is passed to CookieErrorCoroutine on
            // lifecycleScope.
            AppLogger.forest.d("Cookie configuration...")
            try {
                val cookieManager = CookieManager.getInstance()
                AppLogger.forest.d("Got cookie manager...")
                cookieManager.removeSessionCookies(CookieRemovalCallback())
            } catch (ex: Exception) {
                lifecycleScope.launch(block = CookieErrorCoroutine(this, ex, null))
            }
            AppLogger.forest.d("Cookie configured")

            this.showSplashProgress(R.string.splash_screen_progress_configuring_side_menu)
            // The drawer list starts invisible; its adapter and click handler are attached here.
            this.dataBinder.drawerList.visibility = View.INVISIBLE
            val menuAdapter = DrawerListAdapter(this, this.passwordUtils, this.config)
            this.dataBinder.drawerList.adapter = menuAdapter
            this.dataBinder.drawerList.onItemClickListener = ItemClickHandler(this, 0)

            this.dataBinder.drawerLayout.setScrimColor(Color.TRANSPARENT)
            // Creating the toggle here, not in onCreate, is why onPostCreate and
            // onConfigurationChanged can only run after onStart.
            this.drawerToggle = DrawerToggle(this, this.dataBinder.drawerLayout, this.dataBinder.toolbar)
            // Register the toggle as a drawer listener
            val drawerLayout = this.dataBinder.drawerLayout
            drawerLayout.addDrawerListener(this.drawerToggle)
            val overlays = (this.guiManager as GuiManagerImpl).overlays
            // onCreate fills the overlay list, and an empty list stops startup with
            // IllegalStateException. Otherwise the first overlay is shown.
            if (overlays.isEmpty()) {
                throw IllegalStateException("Overlay list is empty")
            }
            (this.guiManager as GuiManagerImpl)
                .showOverlay(overlays[0], false)

            // Show first-run intro
            val isFirstStart = this.settingsRepository
                .settings.isFirstStart
            if (isFirstStart) {
                AppLogger.forest.d("Doing first run stuff...")
                this.startActivity(Intent(this, FirstStartDialogActivity::class.java))
                AppLogger.forest.d("First run stuff done!")
            }

            // The flag is cleared and saved right after the intro is launched, so the intro runs
            // only on a start where the stored flag was still true.
            if (isFirstStart) {
                val repository = this.settingsRepository
                repository.settings.isFirstStart = false
                repository.storage.save(repository.settings)
            }

            lifecycleScope.launch(Dispatchers.IO, block = PostStartCoroutine(this, null))

            this.showSplashProgress(R.string.splash_screen_progress_starting_portal)

            // PlayerEventConsumer handles each player event on the main thread. The observer is
            // stored so onStop can dispose it.
            val playerEventsObserver = LambdaObserver<Any>(PlayerEventConsumer(this, 1), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
            this.mediaPlayerHelper.playerEvents
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(playerEventsObserver)
            this.portalDisposable = playerEventsObserver

            // The portal start runs on the IO dispatcher after all the stages above have been set
            // up.
            lifecycleScope.launch(Dispatchers.IO, block = PortalStartCoroutine(this, null))
            AppLogger.forest.d("Finished")
        }

        this.started = true
        // onStop disposes the subscription, so a restart finds it disposed and subscribes a fresh
        // observer. On the first start, the observer just created is still live and nothing
        // happens.
        if (this.portalDisposable?.isDisposed == true) {
            val resumedObserver = LambdaObserver<Any>(PlayerEventConsumer(this, 1), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
            this.mediaPlayerHelper.playerEvents
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resumedObserver)
            this.portalDisposable = resumedObserver
        }
        val isPauseMediaInBackground = this.settingsRepository
            .settings
            .isPauseMediaInBackground
        AppLogger.forest.d(
            "is starting = %s, pause on background: %s",
            this.isStarting,
            isPauseMediaInBackground
        )
        // On a start after the first resume, with pause-in-background enabled, the active web view
        // is brought to the front, focused and sent BTN_POWER_ON.
        if (!this.isStarting && isPauseMediaInBackground) {
            AppLogger.forest.d("resume playback")
            val manager = this.webViewManager as WebViewManagerImpl
            AppLogger.forest.d("onResume()")
            val view = manager.activeWebView()
            if (view != null) {
                view.bringToFront()
                view.requestFocus()
                (view as BrowserWebView).sendKey(RemoteKey.BTN_POWER_ON)
            }
        }

        AppLogger.forest.d("Main activity started in %dms", System.currentTimeMillis() - startTime)
    }

    /**
     * Stops receiving player events until the next onStart. With pause-in-background enabled, it
     * also sends BTN_POWER_ON to the active web view before super.
     */
    override fun onStop() {
        AppLogger.forest.d("onStop()")
        if (this.portalDisposable != null) {
            this.portalDisposable?.let { it.dispose() }
        }

        if (settingsRepository.settings.isPauseMediaInBackground) {
            val manager = this.webViewManager as WebViewManagerImpl
            AppLogger.forest.d("onPause()")
            val view = manager.activeWebView()
            if (view != null) {
                (view as BrowserWebView).sendKey(RemoteKey.BTN_POWER_ON)
            }
        }

        super.onStop()
    }

    /**
     * Every web view recomputes its layout, then the player re-reads its parent view and resizes
     * its surface to fit.
     */
    override fun onSystemUiVisibilityChange(visibility: Int) {
        for (
            view in (
                    this.webViewManager as WebViewManagerImpl
                    ).webViews()
        ) {
            (view as BrowserWebView).updateLayout()
        }

        this.player.updateParentView()
        this.player.changeSurfaceSize()
    }

    /**
     * For a size class above LARGE, such as XLARGE (4 against 3), the shared configuration is set
     * to LARGE only while super.openOptionsMenu runs and is restored straight after. Smaller
     * screens go straight to super.
     */
    override fun openOptionsMenu() {
        val config = this.resources.configuration
        val sizeMask = Configuration.SCREENLAYOUT_SIZE_MASK
        val screenSize = config.screenLayout and sizeMask
        val isLargeScreen = screenSize > Configuration.SCREENLAYOUT_SIZE_LARGE
        if (isLargeScreen) {
            val originalScreenLayout = config.screenLayout
            config.screenLayout = Configuration.SCREENLAYOUT_SIZE_LARGE
            super.openOptionsMenu()
            config.screenLayout = originalScreenLayout
        } else {
            super.openOptionsMenu()
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val action = event.action
        // Only ACTION_DOWN is sorted below. Every other action is published to touchEvents
        // unchanged, and every event still reaches super.
        if (action == MotionEvent.ACTION_DOWN) {
            var isOutside = true // Assume outside first
            val toolType = event.getToolType(0)

            // Finger input, unless the screen mode is stylus, takes the overlay path;
            // alwaysShowOverlayButtons forces that path for any tool. Everything else is handled
            // as mouse input.
            if ((toolType == MotionEvent.TOOL_TYPE_FINGER && lazyScreenMode.value != Configuration.TOUCHSCREEN_STYLUS) || this.alwaysShowOverlayButtons) {
                if (this.dataBinder.controlPanel.buttonBar.visibility == View.VISIBLE) {
                    val y = event.y
                    val h = this.dataBinder.controlPanel.buttonBar.measuredHeight
                    // A touch counts as inside only when the button bar is visible and y lies
                    // strictly between 0 and its height. For example, with a height of 120, y = 50
                    // is inside and is not published, while y = 300 is outside.
                    isOutside = !(y > 0.0f && y < h)
                }
                if (isOutside) {
                    this.touchEvents.publish(event)
                }
                // Outside touches reach onScreenTouched only while PiP is inactive.
                if (isOutside && this.pipModeInactive) {
                    (this.guiManager as GuiManagerImpl).onScreenTouched()
                }
            } else {
                AppLogger.forest.d("sendMouseEventAsKeyboard: %s", event)
                // Only a primary-button press sends a click through the active web view's input
                // handler. Optional skips the click when there is no view. onScreenTouched runs in
                // either case.
                if (event.buttonState == MotionEvent.BUTTON_PRIMARY) { // 1
                    val view = (this.webViewManager as WebViewManagerImpl).activeWebView()
                    Optional.ofNullable(if (view != null) (view as BrowserWebView).inputHandler else null)
                        .ifPresent(ConsumerAdapter(0, MouseClickAction))
                }
                (this.guiManager as GuiManagerImpl).onScreenTouched()
            }
        } else {
            this.touchEvents.publish(event)
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * Launched on lifecycleScope's default main dispatcher. onActivityResult calls it for request
     * 1003 with RESULT_OK.
     */
    fun startInitialPlayback() {
        lifecycleScope.launch(block = InitialPlaybackCoroutine(this, null))
    }

    /**
     * Calls hideAll(false), where the PiP path passes true. It then shows the toolbar with its
     * overflow menu open, and onOptionsMenuClosed hides the toolbar again.
     */
    fun showOverflowMenu() {
        AppLogger.forest.d("show overflow menu")
        (guiManager as GuiManagerImpl).hideAll(false)
        dataBinder.toolbar.visibility = View.VISIBLE
        dataBinder.toolbar.showOverflowMenu()
    }

    /**
     * Resolves the string resource and publishes the text on statusEvents.
     */
    fun showSplashProgress(resId: Int) {
        val text = getString(resId)
        statusEvents.publish(text)
    }

    /**
     * Execute specified key on player's control buttons if asked in settings.
     *
     * @param player A player.
     */
    private fun handleExternalPlayerKey(player: StubPlayer) {
        val playerSettings =
            this.config.profile

        // Acts only when the external player is fullscreen but not in front. Otherwise it only
        // logs.
        if (player.isFullScreen && !player.isOnFront) {
            val doSendEvent = playerSettings.isExternalPlayerSendEventKey
            AppLogger.forest.d("doSendEvent: %s", doSendEvent)
            if (doSendEvent) {
                AppLogger.forest.d("external player event enabled")
                // The first enabled setting wins, in the order BACK, EXIT, OK. For example, with
                // both back and OK enabled, BTN_BACK is sent. With none enabled, action stays null
                // and nothing is sent.
                val action: RemoteKey? = if (playerSettings.isExternalPlayerSendBackKey) {
                    RemoteKey.BTN_BACK
                } else if (playerSettings.isExternalPlayerSendExitKey) {
                    RemoteKey.BTN_EXIT
                } else if (playerSettings.isExternalPlayerSendOkKey) {
                    RemoteKey.BTN_OK
                } else {
                    null
                }

                AppLogger.forest.d("external player action %s", action)
                if (action != null) {
                    val view = (this.webViewManager as WebViewManagerImpl).activeWebView()
                    val inputHandler = if (view != null) (view as BrowserWebView).inputHandler else null
                    // The key is sent through the active web view's input handler, and only when
                    // both the view and the handler exist.
                    if (inputHandler != null) {
                        (inputHandler as InputHandler).sendKey(action)
                    }
                }
            }
        } else {
            AppLogger.forest.i("Video player is not fullscreen or on front")
        }
    }

    companion object {
        /**
         * Intent extra keys: action is read by onNewIntent and compared with ACTION_INIT, and
         * profile-id is read by the first onResume.
         */
        private const val EXTRA_ACTION_KEY = "action"
        private const val ACTION_INIT = "init"
        private const val PROFILE_ID = "profile-id"
        const val unusedIntConstant = 0
    }
}
