package unnamed

import android.net.Uri
import android.os.Looper
import android.view.LayoutInflater
import android.webkit.WebResourceRequest
import com.telvovia.stb.emu.pro.R
import com.sun.net.httpserver.HttpServer
import com.telvovia.stbemu.activities.MainActivity
import com.telvovia.stbemu.views.WebViewParent
import dagger.internal.DoubleCheck
import java.net.InetAddress
import java.net.InetSocketAddress
import java.lang.ref.SoftReference
import java.net.ServerSocket
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import java.util.function.Supplier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A request that the test portal server received. */
class ReceivedRequest(val method: String, val path: String, val query: String?, val headers: Map<String, String>, val body: ByteArray)

/** A portal server on 127.0.0.1 (a free port): it answers each path with a content type and a body, and keeps the requests. */
class TestPortalServer(private val pages: Map<String, Pair<String, String>>) : AutoCloseable {
    val requests = CopyOnWriteArrayList<ReceivedRequest>()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange ->
            val headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.joinToString(", ") }
            requests.add(ReceivedRequest(exchange.requestMethod, exchange.requestURI.path, exchange.requestURI.rawQuery, headers, exchange.requestBody.readBytes()))
            val page = pages[exchange.requestURI.path]
            val bytes = (page?.second ?: "not found").toByteArray()
            exchange.responseHeaders.add("Content-Type", page?.first ?: "text/plain")
            exchange.sendResponseHeaders(if (page == null) 404 else 200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }

    val base: String = "http://127.0.0.1:${server.address.port}"

    override fun close() = server.stop(0)

    companion object {
        /** A port on 127.0.0.1 where nothing listens. */
        fun closedPort(): Int = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
    }
}

/** A WebResourceRequest as the WebView hands it to its client. */
fun webRequest(method: String, url: String, headers: MutableMap<String, String> = HashMap()): WebResourceRequest =
    object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = method
        override fun getRequestHeaders(): MutableMap<String, String> = headers
    }

/**
 * Runs block off the main thread while the test (main) thread works the main looper, as the app's
 * window code hops between the main thread and IO.
 */
fun <T> runWithMainLooper(block: suspend CoroutineScope.() -> T): T {
    val job = CoroutineScope(Dispatchers.IO).async(block = block)
    val looper = shadowOf(Looper.getMainLooper())
    val end = System.currentTimeMillis() + 20_000
    while (!job.isCompleted && System.currentTimeMillis() < end) {
        // The main looper's clock moves on with the test, so delayed work (delay on Main) runs too.
        looper.idleFor(Duration.ofMillis(5))
        Thread.sleep(2)
    }
    looper.idle()
    if (!job.isCompleted) {
        job.cancel()
        throw AssertionError("Timed out")
    }
    return runBlocking { job.await() }
}

/** A profile of the MAG250 with the release firmware, whose portal is at url. */
fun testProfile(url: String): Profile = Profile().apply {
    name = "test"
    portalUrl = url
    stbModel = "MAG250"
    firmware = "0.2.18-r23"
    userAgent = "stbapp2"
    displayResolution = "1280x720"
    applyCssPatches = ""
    httpProxyHost = ""
    mediaPlayer = "exo"
}

/**
 * The portal window stack of the main screen, as MainActivity sets it up (scope, window parent, a
 * player engine in the video container) and as a profile's portal is opened (the profile's web
 * view component). close() takes the test's player engine away again.
 */
class PortalScreen(val profile: Profile) : AutoCloseable {
    val activity: MainActivity = Robolectric.buildActivity(MainActivity::class.java).get()
    val parent = WebViewParent(activity)
    val manager = WebViewManagerImpl(DoubleCheck.lazy(ComponentHolder.component.configProvider))
    val component = WebViewComponent(WebViewModule(10), ComponentHolder.component, activity, profile, DefaultWebViewDependencies())
    private val players = ComponentHolder.component.mediaPlayerHelperProvider.get() as MediaPlayerHelperImpl
    private val defaultEngine = MediaPlayerHelperImpl.defaultPlayerId

    init {
        players.videoContainer = SoftReference(LayoutInflater.from(activity).inflate(R.layout.partial_video_fragment, null))
        players.registerPlayer(ENGINE, R.string.application_name, Supplier { StubPlayer::class.java }, true)
        // Engines registered by other tests stay (the list is static): the app's profile takes this one.
        (ComponentHolder.component.configProvider.get() as ConfigImpl).profile.mediaPlayer = ENGINE
        component.firmwareRegistrar = DeviceFirmwareRegistrar(ComponentHolder.component.deviceRepositoryProvider.get() as DeviceRepositoryImpl)
        manager.scope = MainScope()
        manager.webViewParent = parent
        manager.component = component
    }

    fun open(url: String?, mainWindow: Boolean = true): PortalWebView =
        runWithMainLooper { manager.createWebView(activity, url?.let { Uri.parse(it) }, mainWindow) } as PortalWebView

    override fun close() {
        players.getCurrentPlayer()?.release()
        MediaPlayerHelperImpl.players.remove(ENGINE)
        MediaPlayerHelperImpl.defaultPlayerId = defaultEngine
    }

    private companion object {
        const val ENGINE = "s3a-test-external"
    }
}
