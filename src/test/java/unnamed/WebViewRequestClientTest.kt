/*
 * Checks WebViewRequestClient against a TestPortalServer that serves four fixed paths with given
 * content types and records every request it receives. A portal screen opens a web view for a test
 * profile, with a fixed user agent and the portal URL resolved. The client builds its injected
 * script and CSS before any request. The get helper sends a GET through shouldInterceptRequest.
 * The tests then check the answer's body and headers and the requests that reached the server; for
 * errors they check the page the view loads next. Several tests change a flag on the same profile
 * object before their request.
 */
package unnamed

import android.net.Uri
import android.webkit.CookieManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The portal window's request client: requests go through the app's HTTP client, pages get the STB scripts. */
@RunWith(RobolectricTestRunner::class)
class WebViewRequestClientTest {
    private val server = TestPortalServer(
        mapOf(
            "/portal/index.html" to ("text/html; charset=utf-8" to "<html><body>portal</body></html>"),
            "/portal/app.js" to ("application/javascript" to "var app = 1;"),
            "/portal/data" to ("text/html" to "{\"channels\": []}"),
            "/portal/server/load.php" to ("application/json" to "{}"),
        )
    )
    /**
     * The portal URL ends in /portal/ and serves both as the page base and as the expected
     * referer.
     */
    private val portal = server.base + "/portal/"
    private val profile = testProfile(portal)
    private val screen = PortalScreen(profile)
    /**
     * The user agent set here is the one the server must receive.
     */
    private val webView = screen.open(null, mainWindow = false).apply {
        userAgentString = "TestBox/1.0"
        resolveUrl(portal)
    }
    /**
     * The script and CSS are built before any request, because the page answers below carry them.
     */
    private val client = WebViewRequestClient(webView).apply {
        buildInjectedScript()
        buildInjectedCss()
    }

    @After
    fun tearDown() {
        screen.close()
        server.close()
    }

    /**
     * The !! is there because each GET is expected to be intercepted; a null would mean the
     * request was left to the web view, as happens to the POST below.
     */
    private fun get(url: String) = client.shouldInterceptRequest(webView, webRequest("GET", url, mutableMapOf("Accept" to "*/*")))!!

    @Test
    fun portalPagesComeThroughTheAppClientWithTheStbScripts() {
        // The cookie set for the portal must go out with the client's request.
        CookieManager.getInstance().setCookie(portal, "mac=00:1A:79:00:00:01")

        val response = get(portal + "index.html")

        val page = response.data.readBytes().toString(Charsets.UTF_8)
        // The page is wrapped: the script comes first, then an empty style tag and CRLF, then the
        // original HTML unchanged.
        assertTrue(page.startsWith("<script>"))
        assertTrue(page.contains("window.stb_injector"))
        assertTrue(page.contains("window['screen'] = {width:1280, height:720"))
        assertTrue(page.endsWith("</script><style></style>\r\n<html><body>portal</body></html>"))
        // The answer's MIME type drops the charset that the server sent.
        assertEquals("text/html", response.mimeType)
        assertEquals(200, response.statusCode)
        val request = server.requests.single()
        assertEquals("TestBox/1.0", request.headers["user-agent"])
        assertEquals(portal, request.headers["referer"])
        assertEquals("mac=00:1A:79:00:00:01", request.headers["cookie"])
        // Pages are fetched with no-cache, unlike the script in the next test.
        assertEquals("no-cache", request.headers["cache-control"])
    }

    @Test
    fun scriptsAreLeftCacheableAndUntouched() {
        val response = get(portal + "app.js")

        assertEquals("var app = 1;", response.data.readBytes().toString(Charsets.UTF_8))
        assertNull(server.requests.single().headers["cache-control"])
    }

    @Test
    fun scriptsComeThroughWhenTheProfileFixesAjax() {
        profile.isFixAjax = true

        val response = get(portal + "app.js")

        assertEquals("var app = 1;", response.data.readBytes().toString(Charsets.UTF_8))
    }

    @Test
    fun htmlTypedDataIsNotInjected() {
        // The server labels this JSON as text/html, yet the body comes back exactly as sent.
        val response = get(portal + "data")

        assertEquals("{\"channels\": []}", response.data.readBytes().toString(Charsets.UTF_8))
    }

    @Test
    fun ministraAuthRequestIsRewrittenWhenTheProfileAsks() {
        profile.isEnableMinistraCompatibility = true

        get(portal + "server/load.php?type=stb&action=do_auth&auth_second_step=0")

        // With the profile flag on, auth_second_step=0 goes out as 1, and the rest of the query
        // keeps its order.
        assertEquals("type=stb&action=do_auth&auth_second_step=1", server.requests.single().query)
    }

    @Test
    fun answersFromAnotherHostCarryCorsHeadersForThePortal() {
        // The same server under another host name, so the request is cross-origin to the portal.
        val other = portal.replace("127.0.0.1", "localhost")

        val response = get(other + "server/load.php")

        // The allowed origin is the portal's base (scheme, host and port), not the full portal
        // URL.
        assertEquals(server.base, response.responseHeaders["Access-Control-Allow-Origin"])
    }

    @Test
    fun preflightIsAnsweredWithoutTheServer() {
        val headers = mutableMapOf("Access-Control-Request-Method" to "POST")

        // A preflight OPTIONS to another host is answered by the client itself, with the requested
        // method echoed back.
        val response = client.shouldInterceptRequest(webView, webRequest("OPTIONS", portal.replace("127.0.0.1", "localhost") + "api", headers))!!

        assertEquals(200, response.statusCode)
        assertEquals(server.base, response.responseHeaders["Access-Control-Allow-Origin"])
        assertEquals("POST", response.responseHeaders["Access-Control-Allow-Methods"])
        assertTrue(server.requests.isEmpty())
    }

    @Test
    fun postsAreLeftToTheWebViewWithTheAppHeaders() {
        val headers = mutableMapOf("Content-Type" to "application/x-www-form-urlencoded")

        // The POST is not intercepted: the client returns null and writes User-Agent and Referer
        // into the same header map the test passed in.
        val response = client.shouldInterceptRequest(webView, webRequest("POST", portal + "server/load.php", headers))

        assertNull(response)
        assertEquals("TestBox/1.0", headers["User-Agent"])
        assertEquals(portal, headers["Referer"])
        assertTrue(server.requests.isEmpty())
    }

    @Test
    fun hostNotFoundShowsTheNetworkErrorPage() {
        // The URL's text is all that matters here, because onReceivedError is called directly and
        // sends no request.
        val failing = "http://127.0.0.1:${TestPortalServer.closedPort()}/portal/"

        client.onReceivedError(webView, -2, "net::ERR_NAME_NOT_RESOLVED", failing)

        // Code -2 with the name-not-resolved text loads the bundled error page with the URL
        // encoded and the message "Host not found". The same message also becomes the view's
        // content description.
        assertEquals("file:///android_asset/pages/error/network_error.html?url=${Uri.encode(failing)}&message=Host%20not%20found", shadowOf(webView).lastLoadedUrl)
        assertEquals("Host not found", webView.contentDescription)
    }

    @Test
    fun blankPageErrorsAreOnlyLogged() {
        // A failure on a data: URL loads no error page.
        client.onReceivedError(webView, -2, "net::ERR_NAME_NOT_RESOLVED", "data:text/html,")

        assertNull(shadowOf(webView).lastLoadedUrl)
    }
}
