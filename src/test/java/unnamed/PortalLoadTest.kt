package unnamed

import android.os.Looper
import android.webkit.ConsoleMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Opening a profile's portal in the window stack. */
@RunWith(RobolectricTestRunner::class)
class PortalLoadTest {

    @Test
    fun portalLoadsWithTheFirmwareUserAgentAndTheStbInterfaces() {
        // The server answers only this path, and use stops it when the test ends.
        TestPortalServer(mapOf("/stalker_portal/c/" to ("text/html" to "<html>portal</html>"))).use { server ->
            val url = server.base + "/stalker_portal/c/"
            // With this flag set, the agent's %EMU_DETECTION% placeholder is filled with an
            // emulator tag instead of being left out.
            val profile = testProfile(url).apply { isAllowEmulatorUserAgentInfo = true }
            val screen = PortalScreen(profile)

            // use closes the screen right after opening, which removes the test player engine; the
            // returned web view stays usable for the checks.
            val webView = screen.use { it.open(url) }

            val firmware = screen.component.firmwareFor(profile)
            // The expected agent is the firmware's entry keyed "stbapp2", the same key testProfile
            // sets as its userAgent.
            val agent = firmware.userAgents.first { it.key == "stbapp2" }.userAgent
            assertEquals(url, shadowOf(webView).lastLoadedUrl)
            assertEquals(agent.replace("%EMU_DETECTION%", "; Emulator/v2.0.12.3"), webView.settings.userAgentString)
            assertTrue(webView.settings.javaScriptEnabled)
            val interfaces = (firmware as Device).globalConfig
            assertTrue(interfaces.isNotEmpty())
            // Each configured injection must be registered under its own name as an instance of
            // its declared class; the name doubles as the failure message.
            for (injection in interfaces) {
                val added = shadowOf(webView).getJavascriptInterface(injection.interfaceName())
                assertTrue(injection.interfaceName(), injection.interfaceClass().isInstance(added))
            }
            // The window's own client injects the STB scripts into the portal's pages.
            val client = shadowOf(webView).webViewClient as WebViewRequestClient
            assertTrue(client.injectedScript.contains("window.stb_injector"))
            assertTrue(shadowOf(webView).webChromeClient is WebViewChromeClient)
            assertSame(webView, screen.manager.getTopWebView())
            // The first window the manager creates gets id 1.
            assertEquals(1, webView.webViewId)
        }
    }

    @Test
    fun blockedStbPageOpensOnThePortalsHost() {
        TestPortalServer(mapOf("/stalker_portal/c/" to ("text/html" to "<html>portal</html>"))).use { server ->
            val url = server.base + "/stalker_portal/c/"
            (ComponentHolder.component.configProvider.get() as ConfigImpl).profile.portalUrl = url
            val screen = PortalScreen(testProfile(url))
            val webView = screen.use { it.open(url) }

            // Feeds the console message straight to the chrome client, as the WebView would for a
            // blocked local load.
            shadowOf(webView).webChromeClient!!.onConsoleMessage(ConsoleMessage(
                "Not allowed to load local resource: file:///home/web/help/index.html", url, 1, ConsoleMessage.MessageLevel.ERROR))

            // Works the main looper for up to 10 seconds until the window leaves the portal URL,
            // since the redirect is not immediate.
            val end = System.currentTimeMillis() + 10_000
            while (shadowOf(webView).lastLoadedUrl == url && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(5)
            }
            assertEquals(server.base + "/help/index.html", shadowOf(webView).lastLoadedUrl)
        }
    }
}
