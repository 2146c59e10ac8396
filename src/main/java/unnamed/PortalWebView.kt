/*
 * Hosts a portal page in a WebView that sizes and places itself inside a parent FrameLayout to fit
 * a virtual screen size, rewrites portal URLs, and routes key events to an input handler. The
 * lateinit collaborators must be assigned before initialize runs, and initialize must finish
 * before destroy, stopLoading or key handling can be used. Loading goes from runPortal through
 * prepareWebView and loadPortal, which record currentURL, to loadPortalUrl on the main dispatcher.
 * scaleWebView computes scale and the scaled area, and moveWebView and resizeWebView read them.
 * The proxy path stores a host in setProxy and applies it through reflection in applyProxy.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.util.Size
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputMethodManager
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.telvovia.stb.emu.core.ui.impl.ActivityQuickMenu
import com.telvovia.stb.emu.core.ui.impl.dialogs.web.HostNotFoundDialog
import com.telvovia.stbemu.activities.MainActivity
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.util.EnumSet
import java.util.Optional
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient

class PortalWebView(context: Context) : BrowserWebView(context), ChromaKeyPlayerHolder {

    companion object {}

    override var alphaColor: Int = 0
    override var chromaKeyEnabled: Boolean = true
    override lateinit var baseUri: Uri
    /**
     * Set only by setProxy; while it is null, applyProxy(true) logs a warning and changes nothing.
     */
    private var proxyConfig: HostInfo? = null
    /**
     * Comma-separated exclusion list, passed unchanged as the third argument of the reflected
     * ProxyProperties constructor.
     */
    private var proxyExclusions: String? = null
    override lateinit var userAgentString: String
    /**
     * Written on the IO dispatcher by openWindow and loadPortal, and read on the main dispatcher
     * by prepareWebView.
     */
    var currentURL: Uri? = null
    /**
     * Parent-to-virtual-screen ratios from the last scaleWebView call; their minimum becomes
     * scale.
     */
    private var horizontalScale: Double = 1.0
    private var verticalScale: Double = 1.0
    val jsInterfaces = LinkedHashMap<String, JsInterface>()
    override lateinit var inputHandler: InputHandler
    var exposeEmulator: Boolean = false

    /**
     * Pixel offsets that moveWebView sets and scaleWebView adds to the centred position.
     */
    private var offsetX: Int = 0
    private var offsetY: Int = 0
    /**
     * Virtual screen size multiplied by scale, rounded down; resizeWebView never exceeds these
     * limits.
     */
    private var scaledWidth: Int = 0
    private var scaledHeight: Int = 0
    /**
     * Starts at 1.0, so moveWebView and resizeWebView called before the first scaleWebView use
     * unscaled values.
     */
    @JvmField var scale: Double = 1.0

    override val cookieManager: CookieManager = CookieManager.getInstance()

    /**
     * A negative id makes require throw IllegalArgumentException, and the old value is kept.
     */
    override var webViewId: Int = 0
        set(value) {
            require(value >= 0) { "Web View id should be >= 0, but it is $value" }
            field = value
        }

    private lateinit var mainActivity: MainActivity
    override var textEditorMode: Boolean = false
    override lateinit var httpClient: OkHttpClient
    lateinit var imm: InputMethodManager
    override var softKeyboardIM: Int = 0
    var portalHandler: PortalHandler = DefaultPortalHandler()
    lateinit var firmware: Firmware
    override var chromaKey: Int = 0
    lateinit var browserSettings: SettingsRepositoryImpl
    lateinit var settingsRepository: SettingsRepositoryImpl
    lateinit var profile: Profile
    lateinit var mediaPlayerHelper: MediaPlayerHelperImpl
    lateinit var config: ConfigImpl
    lateinit var hardwareConfiguration: HardwareConfiguration
    override lateinit var webViewManager: WebViewManager
    override var chromaMask: Int = 0
    /**
     * Assigned only at the end of initialize, so calling stopLoading before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var webViewBugLists: EnumSet<WebViewBug>
    /**
     * Maps each URL to the body last posted to it; a repeat post to the same URL replaces the
     * entry, and loadPortal with clearPostData empties the map.
     */
    val postData: MutableMap<String, ByteArray> = HashMap()

    override val parentView: View?
        get() {
            // A parent that is not a FrameLayout makes this cast throw ClassCastException; no
            // parent yields null.
            return parent as FrameLayout?
        }

    override val virtualScreenSize: Size
        get() = (hardwareConfiguration as HardwareConfigurationImpl).screenSize

    private val scaleMethod: Int
        get() = browserSettings.settings.browserScalingMode

    /**
     * Builds the injected script and CSS first; a NullPointerException there aborts the run and
     * shows a toast on the main dispatcher. A missing player is only logged, and prepareWebView
     * still runs.
     */
    suspend fun runPortal(client: WebViewRequestClient, uri: Uri) {
        AppLogger.forest.d("runPortal: %s", uri)
        try {
            client.buildInjectedScript()
            client.buildInjectedCss()
        } catch (err: NullPointerException) {
            AppLogger.forest.e(err, "Cannot open URL '%s'", uri)
            try {
                withContext(Dispatchers.Main) {
                    Toast.makeText(context, "Cannot open portal", Toast.LENGTH_LONG).show()
                }
            } catch (err: Exception) {
                AppLogger.forest.e(err, "Cannot show toast message")
            }

            return
        }

        try {
            val player = mediaPlayerHelper.player()
            player.isFullScreen = true
        } catch (err: NullPointerException) {
            AppLogger.forest.e(err, "Player not available")
        }

        prepareWebView(uri)
    }

    // Used as a callback by the HTTP client builder
    private fun stopAndLoadUrl(uri: Uri) {
        // Posting runs stop and load in order on the view's thread; on WebView versions marked
        // BROKEN_STOP_LOADING, the overridden stopLoading only logs.
        post {
            stopLoading()
            loadUrl(uri.toString())
        }
    }

    /**
     * Throws IllegalStateException if the view has no parent, and ClassCastException if context is
     * not a MainActivity. It reads browserSettings, settingsRepository, config, profile and
     * hardwareConfiguration, so those must be set beforehand.
     */
    suspend fun initialize(context: Context) {
        check(parentView != null) { "WebView parent not set" }

        // This copies the softKeyboardIm setting. A nonzero value keeps unflagged keys away
        // from the WebView.
        softKeyboardIM = browserSettings.settings.softKeyboardIm

        // The built client is the one whose dispatcher destroy shuts down.
        val wt = WebResourceLoader.loadUrl(context, settingsRepository, config, ::stopAndLoadUrl)
        httpClient = wt.build()

        isFocusable = true
        isFocusableInTouchMode = true

        Paint()

        // Remote debugging only for debuggable builds
        val appFlags = Optional.ofNullable(this.context)
            .map { it.applicationContext }
            .map { it.applicationInfo }
            .map { it.flags }
            .orElse(0)
        // A null context yields 0, so debugging stays off.
        setWebContentsDebuggingEnabled((appFlags and ApplicationInfo.FLAG_DEBUGGABLE) == ApplicationInfo.FLAG_DEBUGGABLE)

        mainActivity = context as MainActivity
        this.imm =
            mainActivity.applicationContext.getSystemService("input_method") as InputMethodManager
        exposeEmulator = profile.isAllowEmulatorUserAgentInfo
        // The handler is started on the IO dispatcher before it is stored in the field. Key
        // callbacks that arrive earlier hit an unset lateinit.
        val inputHandler = DefaultInputHandler(this)

        withContext(Dispatchers.IO) {
            inputHandler.start()
        }

        this.inputHandler = inputHandler

        isHorizontalScrollBarEnabled = false
        isVerticalScrollBarEnabled = false

        // The set stays empty unless the WebView package versionCode falls in the half-open range
        // below. For example, 451511499 is included but 451511500 is not.
        val bugList = EnumSet.noneOf(WebViewBug::class.java)
        val webViewInfo: PackageInfo? = getCurrentWebViewPackage()

        AppLogger.forest.d("WebView package: %s", webViewInfo)

        if (webViewInfo != null) {
            val vc = webViewInfo.versionCode
            val vn = webViewInfo.versionName
            AppLogger.forest.d("version: %d : %s", vc, vn)

            if (vc in 451508010 until 451511500) {
                bugList.add(WebViewBug.BROKEN_STOP_LOADING)
            }
        }

        AppLogger.forest.d("WebView bug fixed: %s", bugList)
        webViewBugLists = bugList
        AppLogger.forest.d("MyWebView init")
    }

    /**
     * Reads a field that may be private, then restores the previous accessible flag so the Field
     * object is left as it was found.
     */
    private fun readDeclaredField(field: Field, target: Any?): Any? {
        val accessible = field.isAccessible
        field.isAccessible = true
        val value = field.get(target)
        field.isAccessible = accessible
        return value
    }

    /**
     * Walks from the WebViewClassic instance of this view through mWebViewCore and mBrowserFrame
     * to sJavaBridge, then calls updateProxy on it. A non-null address sends host, port and
     * exclusions; null sends (null, 0, null) to clear the proxy. A missing class or method ends
     * silently, while other reflection failures are logged.
     */
    private fun setProxySettings(address: HostInfo?) {
        val exclusions = proxyExclusions

        try {
            val propClass = Class.forName("android.net.ProxyProperties")
            val frameClass = Class.forName("android.webkit.BrowserFrame")
            val coreClass = Class.forName("android.webkit.WebViewCore")
            val bridgeClass = Class.forName("android.webkit.JWebCoreJavaBridge")
            val c = propClass.getConstructor(String::class.java, Integer.TYPE, String::class.java)
            val classicClass = Class.forName("android.webkit.WebViewClassic")
            val m = classicClass.getDeclaredMethod("fromWebView", WebView::class.java)
            val webViewClassic = m.invoke(null, this)

            if (webViewClassic == null) {
                AppLogger.forest.w("WebView classic not found")
                return
            }

            val webViewCore = readDeclaredField(classicClass.getDeclaredField("mWebViewCore"), webViewClassic)
            val browserFrame = readDeclaredField(coreClass.getDeclaredField("mBrowserFrame"), webViewCore)
            val javaBridge = readDeclaredField(frameClass.getDeclaredField("sJavaBridge"), browserFrame)
            val um = bridgeClass.getDeclaredMethod("updateProxy", propClass)

            if (um != null && c != null) {
                if (address != null) {
                    um.invoke(javaBridge, c.newInstance(address.hostName, address.port, exclusions))
                    return
                }
                um.invoke(javaBridge, c.newInstance(null, 0, null))
            }
        } catch (ignored: ClassNotFoundException) {
        } catch (ignored: NoSuchMethodException) {
        } catch (ex: InvocationTargetException) {
            AppLogger.forest.e(ex)
        } catch (ex: InstantiationException) {
            AppLogger.forest.e(ex)
        } catch (ex: NoSuchFieldException) {
            AppLogger.forest.e(ex)
        } catch (ex: IllegalAccessException) {
            AppLogger.forest.e(ex)
        }
    }

    /**
     * Disabling always clears the proxy. Enabling needs a prior setProxy call.
     */
    fun applyProxy(enableProxy: Boolean) {
        if (enableProxy) {
            val proxyAddress = proxyConfig

            if (proxyAddress != null) {
                setProxySettings(proxyAddress)
            } else {
                AppLogger.forest.w("Proxy server wsa enabled, but not configured!")
            }
        } else {
            setProxySettings(null)
        }
    }

    /**
     * Runs on the activity UI thread, as evaluateJavascript requires, and discards the script's
     * result.
     */
    fun runJavaScript(jsCode: String) {
        mainActivity.runOnUiThread { evaluateJavascript(jsCode, null) }
    }

    /**
     * Shuts down the HTTP client's executor first, then blanks and pauses the page and removes
     * child views before the base destroy. httpClient must have been built by initialize.
     */
    override fun destroy() {
        AppLogger.forest.i("destroy()")
        httpClient.dispatcher.executorService.shutdown()
        loadUrl("about:blank")
        onPause()
        removeAllViews()
        super.destroy()
    }

    fun moveWebView(x: Int, y: Int) {
        AppLogger.forest.d("moveTo(%d, %d), scale: %s", x, y, scale)

        // Offsets are in virtual-screen units and are converted with the current scale. For
        // example, x = 100 at scale 1.5 gives 150. They only take effect through the scaleWebView
        // call below.
        offsetX = (x * scale).toInt()
        offsetY = (y * scale).toInt()

        // The corrected position is logged only for a nonzero move.
        if (x != 0 || y != 0) {
            AppLogger.forest.d("Corrected movement to %d, %d", offsetX, offsetY)
        }

        scaleWebView()
    }

    fun resolveUrl(urlToParse: String): String {
        var url = urlToParse

        if (url.startsWith("file:///home/web/")) {
            if (baseUri != null) {
                url = url.replace("file:///home/web/", baseUri.toString())
            } else {
                AppLogger.forest.w("Unable to replace url substring: baseURL is NULL")
            }
        } else if (url.startsWith("http://home/web")) {
            url = url.replace("http://home/web/", "file://$baseUri")
        }

        // Parsed after the first rewrite, so the host and port branch below sees the rewritten
        // URL.
        val parsedUri: Uri = Uri.parse(url)

        // Only this exact string resets baseUri to an empty URI; the URL is returned as is.
        if ("data:text/html," == url) {
            baseUri = Uri.parse("")
        } else if (url.startsWith("/")) {
            if (url.startsWith("/home/web")) {
                // Uses the baseUri from before this call, because baseUri is not changed on this
                // branch.
                url = url.replace("/home/web/", "file://$baseUri")
            } else {
                // Any other absolute path is served through the local-file content authority,
                // which also becomes the new baseUri.
                url = "content://com.telvovia.stb.emu.pro.localfile$url"
                baseUri = Uri.parse("content://com.telvovia.stb.emu.pro.localfile")
            }
        } else {
            // A URL without a host, such as "about:blank", throws here instead of producing a
            // base.
            var host: String = parsedUri.host
                ?: throw IllegalStateException("Host name not set in '$urlToParse'")

            if (host.isNotEmpty()) {
                host = "${parsedUri.scheme}://$host"
            }

            val base = if (parsedUri.port > 0) "$host:${parsedUri.port}" else host
            baseUri = Uri.parse(base + parsedUri.path)
        }

        return url
    }

    /**
     * Sizes are scaled, then clamped to the scaled area. For example, at scale 1.5 with
     * scaledWidth 1920, a width of 640 becomes 960, while 1400 would become 2100 and be cut to
     * 1920. Layout params change on the UI thread.
     */
    fun resizeWebView(width: Int, height: Int) {
        AppLogger.forest.d("resizeTo($width, $height): ${horizontalScale}x$verticalScale")

        val newWidth = (width * scale).toInt()
        val newHeight = (height * scale).toInt()

        AppLogger.forest.d("params: ${scaledWidth}x$scaledHeight")

        // The size is clamped to the area computed by the last scaleWebView call. Before any such
        // call both limits are 0.
        val targetWidth = if (newWidth <= scaledWidth) newWidth else scaledWidth
        val targetHeight = if (newHeight <= scaledHeight) newHeight else scaledHeight

        AppLogger.forest.d("Resizing to ${targetWidth}x$targetHeight")

        mainActivity.runOnUiThread {
            val params = layoutParams
            params.width = targetWidth
            params.height = targetHeight
            layoutParams = params
        }
    }

    /**
     * Scales uniformly by the smaller ratio and centres the scaled area in the parent, plus any
     * offsets. For example, with a 1280x720 virtual screen and a 1920x1200 parent, the ratios are
     * 1.5 and about 1.667, so scale is 1.5. The area is 1920x1080 and top is ceil(120 / 2) = 60.
     * Any exception is logged only.
     */
    override fun scaleWebView() {
        try {
            AppLogger.forest.d("scaleWebView()")
            val screenSize = virtualScreenSize

            val scrHeight = screenSize.height
            val scrWidth = screenSize.width

            val view = parentView

            if (view == null) {
                AppLogger.forest.i("Parent view not set")
                return
            }

            // Before layout the parent reports 0x0, which gives scale 0 and a zero-sized area.
            val newHeight = view.height
            val newWidth = view.width
            AppLogger.forest.d("parent width: %d, height: %d", newWidth, newHeight)

            verticalScale = newHeight.toDouble() / scrHeight.toDouble()
            horizontalScale = newWidth.toDouble() / scrWidth.toDouble()

            scale = Math.min(verticalScale, horizontalScale)

            scaledHeight = Math.ceil(Math.floor(scrHeight.toDouble() * scale)).toInt()
            scaledWidth = Math.ceil(Math.floor(scrWidth.toDouble() * scale)).toInt()

            val left = Math.ceil((newWidth - scaledWidth).toDouble() / 2.0).toInt() + offsetX
            val top = Math.ceil((newHeight - scaledHeight).toDouble() / 2.0).toInt() + offsetY

            // Setting x and y moves the view by translation rather than through layout params, and
            // it runs on the UI thread.
            postOnUiThread(context) {
                x = left.toFloat()
                y = top.toFloat()
            }
        } catch (ex: Exception) {
            AppLogger.forest.e(ex)
        }
    }

    /**
     * The task runs on the activity UI thread.
     */
    fun sendRemoteCode(code: RemoteCode) {
        AppLogger.forest.d("code: %s", code)
        mainActivity.runOnUiThread(TaskRunnable3(8, this, code))
    }

    /**
     * Values are only stored here, for readers of the ChromaKeyPlayerHolder properties.
     */
    fun setChromaKeyAndMask(chromaKey: Int, chromaMask: Int) {
        AppLogger.forest.d("setChromaKey(%d, %d)", chromaKey, chromaMask)

        this.chromaKey = chromaKey
        this.chromaMask = chromaMask
    }

    /**
     * Only stores the proxy; spaces become commas, so "a.com b.com" becomes "a.com,b.com".
     * applyProxy(true) puts it into effect.
     */
    fun setProxy(port: Int, host: String, exclusions: String?) {
        proxyConfig = HostInfo(host, port)
        proxyExclusions = exclusions?.replace(" ", ",")
    }

    override fun setBackgroundColorId(resColorId: Int) {
        setBackgroundColor(ContextCompat.getColor(context, resColorId))
    }

    override fun loadUrl(url: String) {
        AppLogger.forest.d("+++++WebView loadUrl: %s", url)
        super.loadUrl(url)
    }

    /**
     * Enables first- and third-party cookies for this view before opening the URL on the IO
     * dispatcher. A ServerUnavailableException opens HostNotFoundDialog for a result, and other
     * exceptions propagate to the caller.
     */
    suspend fun openWindow(url: Uri?) {
        AppLogger.forest.d("open window %s", url)
        cookieManager.setAcceptCookie(true)
        cookieManager.setAcceptThirdPartyCookies(this, true)

        try {
            withContext(Dispatchers.IO) {
                currentURL = url
                openUrl(url)
            }
        } catch (err: ServerUnavailableException) {
            AppLogger.forest.w("Cannot load server: %s", err)

            val arguments = HostNotFoundDialog.Arguments(profile, "Connection error", true, true)
            val intent = Intent(mainActivity, HostNotFoundDialog::class.java)
            intent.putExtra("args", arguments)
            mainActivity.startActivityForResult(intent, 1003)
        }
    }

    /**
     * Records the URI on the IO dispatcher and, only when asked, drops the stored POST bodies.
     */
    private suspend fun loadPortal(uri: Uri?, clearPostData: Boolean) {
        withContext(Dispatchers.IO) {
            if (clearPostData) {
                postData.clear()
            }
            currentURL = uri
        }
    }

    /**
     * Requests focus on the main dispatcher, records the URI while keeping stored POST bodies,
     * then loads it on the main dispatcher. A null URI loads nothing.
     */
    suspend fun prepareWebView(uri: Uri?) {
        AppLogger.forest.d("webViewPrepared(%s)", uri)

        withContext(Dispatchers.Main) {
            requestFocus()
        }

        loadPortal(uri, false)

        withContext(Dispatchers.Main) {
            currentURL?.let { loadPortalUrl(it, true) }
        }
    }

    /**
     * Tells the input method framework whether to treat this view as a text editor.
     */
    override fun onCheckIsTextEditor(): Boolean {
        AppLogger.forest.d("onCheckIsTextEditor() -> %s", textEditorMode)
        return textEditorMode
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        AppLogger.forest.d("shouldUseInputConnectionWrapper()")

        // Result is currently not used
        Build.MODEL.startsWith("AFT")
        return super.onCreateInputConnection(outAttrs)
    }

    /**
     * Events with no flags reach the WebView only while softKeyboardIM is 0; otherwise they are
     * reported handled. Flagged MENU presses are also reported handled and wait for key up.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        AppLogger.forest.d("key down: $keyCode, event: $event")

        var handled = true
        if (event.flags == 0) {
            if (softKeyboardIM == 0) {
                handled = super.onKeyDown(keyCode, event)
            }
        } else if (keyCode != KeyEvent.KEYCODE_MENU) {
            // Tracking is needed for the framework to deliver onKeyLongPress and a tracked key up.
            event.startTracking()
            val handler = inputHandler as DefaultInputHandler
            if (keyCode != KeyEvent.KEYCODE_DPAD_CENTER && keyCode != KeyEvent.KEYCODE_ENTER) {
                handled = handler.handleKey(keyCode, event, KeyEvent.ACTION_DOWN)
            } else {
                // Centre and Enter do nothing on key down; they are resolved in onKeyLongPress or
                // onKeyUp.
                event.startTracking()
            }
        }
        return handled
    }

    /**
     * A long Centre or Enter opens the quick menu activity. Other keys go to the handler as
     * ACTION_MULTIPLE, and false is returned only when both the handler and the base class
     * decline.
     */
    override fun onKeyLongPress(keyCode: Int, event: KeyEvent): Boolean {
        AppLogger.forest.d("onKeyLongPress:$keyCode -> $event")

        val handler = inputHandler as DefaultInputHandler
        if (keyCode != KeyEvent.KEYCODE_DPAD_CENTER && keyCode != KeyEvent.KEYCODE_ENTER) {
            if (!handler.handleKey(keyCode, event, KeyEvent.ACTION_MULTIPLE) && !super.onKeyLongPress(keyCode, event)) {
                return false
            }
        } else {
            val handlerContext = handler.context
            handlerContext.startActivity(Intent(handlerContext, ActivityQuickMenu::class.java))
        }
        return true
    }

    override fun onKeyMultiple(keyCode: Int, repeatCount: Int, event: KeyEvent): Boolean {
        AppLogger.forest.d("onKeyMultiple$keyCode $repeatCount")
        return super.onKeyMultiple(keyCode, repeatCount, event)
    }

    /**
     * Flagged MENU opens the context menu after a post, and cancelled events are reported handled
     * with no action.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        AppLogger.forest.d("key up:$keyCode -> $event")

        var handled = true
        if (event.flags == 0) {
            if (softKeyboardIM == 0) {
                handled = super.onKeyUp(keyCode, event)
            }
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            postDelayed({ showContextMenu() }, 0L)
        } else if (!event.isCanceled) {
            val handler = inputHandler as DefaultInputHandler
            // The && binds tighter than ||, so the handler gets every key other than Centre and
            // Enter, plus those two on a long press. A short Centre or Enter sends BTN_OK.
            if (keyCode != KeyEvent.KEYCODE_DPAD_CENTER && keyCode != KeyEvent.KEYCODE_ENTER || event.isLongPress) {
                handled = handler.handleKey(keyCode, event, KeyEvent.ACTION_UP)
            } else {
                handler.sendRemoteKey(RemoteKey.BTN_OK)
            }
        }
        return handled
    }

    /**
     * Touch events never reach the base WebView; only ACTION_MOVE is reported as consumed.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        AppLogger.forest.d("onTouchEvent: %s", event)
        return event.action == MotionEvent.ACTION_MOVE
    }

    /**
     * The body is recorded under its URL before the request is started.
     */
    override fun postUrl(url: String, postData: ByteArray) {
        AppLogger.forest.d("+++++++WebView postUrl: %s", url)
        this.postData[url] = postData
        super.postUrl(url, postData)
    }

    /**
     * On WebView versions found to have BROKEN_STOP_LOADING in initialize, stopping is skipped and
     * only a warning is logged.
     */
    override fun stopLoading() {
        if (webViewBugLists.contains(WebViewBug.BROKEN_STOP_LOADING)) {
            AppLogger.forest.w("Stop loading is not supported")
        } else {
            super.stopLoading()
        }
    }
}
