/*
 * Opens a URI in a fresh web view for a profile and switches playback to that profile's player. It
 * clears the current web views on the main thread, then builds a WebViewComponent and installs it
 * on the activity's WebViewManagerImpl. Next it creates and shows the web view. If that throws,
 * the error is logged and shown in a dialog, and the player is left untouched. Otherwise the
 * current player is stopped, the profile's player is made current with the stored aspect ratio,
 * the video surface is shown, and the web view is raised.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.AndroidRuntimeException
import android.view.SurfaceView
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import com.telvovia.stb.emu.pro.R
import com.telvovia.stbemu.activities.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class MediaOpenCoroutine(private val activity: MainActivity, private val profile: Profile, private val uri: Uri) {

    suspend operator fun invoke() {
        val uiBinding = activity.dataBinder
        val rootView = uiBinding.mainContent.webViewParent
        rootView.bringToFront()
        val mediaWebViewManager = activity.webViewManager as WebViewManagerImpl
        // Cleaning is moved onto the main dispatcher, so invoke itself may run on another
        // dispatcher.
        withContext(Dispatchers.Main) {
            WebViewCleaner(mediaWebViewManager).clean()
        }

        // Build the web view component for this profile and hand it to the manager
        val webViewManager = activity.webViewManager
        val builder = WebViewComponentBuilder()
        builder.context = activity
        builder.firmwareRegistrar = DeviceFirmwareRegistrar(ComponentHolder.component.deviceRepositoryProvider.get())
        builder.activity = activity
        builder.profile = profile
        builder.appComponent = ComponentHolder.component
        builder.dependencies = DefaultWebViewDependencies()
        // Each check throws IllegalStateException naming the missing type; all six fields are
        // assigned just above, so these only fail if that setup changes.
        checkNotNull(builder.context) { "${Context::class.java.canonicalName} must be set" }
        checkNotNull(builder.firmwareRegistrar) { "${FirmwareRegistrar::class.java.canonicalName} must be set" }
        checkNotNull(builder.activity) { "${Activity::class.java.canonicalName} must be set" }
        checkNotNull(builder.profile) { "${Profile::class.java.canonicalName} must be set" }
        checkNotNull(builder.appComponent) { "${AppComponent::class.java.canonicalName} must be set" }
        checkNotNull(builder.dependencies) { "${WebViewDependencies::class.java.canonicalName} must be set" }
        val component = WebViewComponent(
            WebViewModule(10),
            builder.appComponent as AppComponent,
            builder.context as Context,
            builder.profile as Profile,
            builder.dependencies as WebViewDependencies,
        )
        // The registrar is set after construction because the constructor call does not take it.
        component.firmwareRegistrar = builder.firmwareRegistrar
        (webViewManager as WebViewManagerImpl).component = component

        try {
            val webView = (activity.webViewManager as WebViewManagerImpl).createWebView(activity, uri, true)
            (activity.webViewManager as WebViewManagerImpl).showWebView(webView)
        } catch (e: AndroidRuntimeException) {
            // AndroidRuntimeException is logged as a warning and other exceptions as errors; both
            // show the same dialog and return before the player is stopped.
            AppLogger.forest.w(e, "WebView error")
            withContext(Dispatchers.Main) {
                WebViewErrorDialog(activity, e).show()
            }
            return
        } catch (e: Exception) {
            AppLogger.forest.e(e, "WebView error")
            withContext(Dispatchers.Main) {
                WebViewErrorDialog(activity, e).show()
            }
            return
        }
        activity.player.stop()
        val helper = activity.mediaPlayerHelper
        val mediaPlayer = profile.getMediaPlayer()
        (helper as MediaPlayerHelperImpl).findPlayer(mediaPlayer).setAsCurrent()
        val container = (activity.mediaPlayerHelper as MediaPlayerHelperImpl).getCurrentPlayer()
        val videoSettings = activity.settingsRepository
        (videoSettings as SettingsRepositoryImpl).settings.getVideoAspectRatio().let {
            container.aspectRatio = it
        }
        // requireViewById throws if the activity has no view with this id.
        val videoSurface = ActivityCompat.requireViewById<SurfaceView>(activity, R.id.video_surface)
        videoSurface.visibility = View.VISIBLE
        videoSurface.forceLayout()

        val scope = activity.lifecycleScope
        // The raise is launched, not awaited, so invoke returns before the web view is brought to
        // the front.
        scope.launch(Dispatchers.Main) {
            (activity.webViewManager as WebViewManagerImpl).activeWebView()?.bringWebViewToFront()
        }
        return
    }
}
