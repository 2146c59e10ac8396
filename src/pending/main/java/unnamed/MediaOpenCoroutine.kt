package unnamed

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.AndroidRuntimeException
import android.view.SurfaceView
import android.view.View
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
        // The web view parent is raised above other views before the new web view is shown.
        rootView.bringToFront()
        val mediaWebViewManager = activity.getWebViewManager() as WebViewManagerImpl
        // Web view preparation runs on the main thread because Android requires web views to be
        // used there.
        withContext(Dispatchers.Main) {
            WebViewPrepareTask(mediaWebViewManager)()
        }

        // Build the web view component for this profile and hand it to the manager
        val webViewManager = activity.getWebViewManager()
        val builder = WebViewComponentBuilder()
        builder.context = activity
        builder.firmwareRegistrar = activity.firmwareRegistrar
        builder.activity = activity
        builder.profile = profile
        builder.appComponent = App.appComponent
        builder.dependencies = DefaultWebViewDependencies()
        x10.l(Context::class.java, builder.context as Context)
        x10.l(FirmwareRegistrar::class.java, builder.firmwareRegistrar as FirmwareRegistrar)
        x10.l(Activity::class.java, builder.activity as Activity)
        x10.l(Profile::class.java, builder.profile as Profile)
        x10.l(AppComponent::class.java, builder.appComponent as AppComponent)
        x10.l(WebViewDependencies::class.java, builder.dependencies as WebViewDependencies)
        // The component must be attached to the manager before createWebView runs below.
        val component = WebViewComponent(
            WebViewModule(10),
            builder.appComponent as AppComponent,
            builder.context as Context,
            builder.profile as Profile,
            builder.dependencies as WebViewDependencies,
        )
        (webViewManager as WebViewManagerImpl).component = component

        try {
            val webView = (activity.getWebViewManager() as WebViewManagerImpl).createWebView(activity, uri, true)
            (activity.getWebViewManager() as WebViewManagerImpl).showWebView(webView)
        } catch (e: AndroidRuntimeException) {
            AppLogger.forest.w(e, "WebView error")
            // On either failure the error is shown on the main thread and player setup is skipped.
            withContext(Dispatchers.Main) {
                WebViewErrorTask(activity, e)()
            }
            return
        } catch (e: Exception) {
            AppLogger.forest.e(e, "WebView error")
            withContext(Dispatchers.Main) {
                WebViewErrorTask(activity, e)()
            }
            return
        }
        // The running player is stopped before the profile's player is made current.
        activity.getPlayer().stop()
        val helper = activity.getMediaPlayerHelper()
        val mediaPlayer = profile.getMediaPlayer()
        (helper as MediaPlayerHelperImpl).findPlayer(mediaPlayer).setAsCurrent()
        val container = (activity.getMediaPlayerHelper() as MediaPlayerHelperImpl).getCurrentPlayer()
        val videoSettings = activity.getSettingsRepository()
        (videoSettings as SettingsRepositoryImpl).settings.getVideoAspectRatio().let {
            container.setAspectRatio(it)
        }
        // The surface is made visible and flagged for layout so the new player has a visible
        // surface to draw on.
        val videoSurface = activity.findViewById<SurfaceView>(R.id.video_surface)
        videoSurface.visibility = View.VISIBLE
        videoSurface.forceLayout()

        val scope = activity.lifecycleScope
        // Not awaited: it is launched in the activity's lifecycle scope and is cancelled when that
        // lifecycle ends.
        scope.launch(Dispatchers.Main) {
            WebViewStartedTask(activity)()
        }
        return
    }
}
