package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Opening a profile's portal in the window stack (issue 3's portal load, from the window's side). */
@RunWith(RobolectricTestRunner::class)
class PortalLoadTest {

    @Test
    fun portalLoadsWithTheFirmwareUserAgentAndTheStbInterfaces() {
        TestPortalServer(mapOf("/stalker_portal/c/" to ("text/html" to "<html>portal</html>"))).use { server ->
            val url = server.base + "/stalker_portal/c/"
            val profile = testProfile(url).apply { isAllowEmulatorUserAgentInfo = true }
            val screen = PortalScreen(profile)

            val webView = screen.use { it.open(url) }

            val firmware = screen.component.firmwareFor(profile)
            val agent = firmware.userAgents.first { it.key == "stbapp2" }.userAgent
            assertEquals(url, shadowOf(webView).lastLoadedUrl)
            assertEquals(agent.replace("%EMU_DETECTION%", "; Emulator/v2.0.12.3"), webView.settings.userAgentString)
            assertTrue(webView.settings.javaScriptEnabled)
            val interfaces = (firmware as Device).globalConfig
            assertTrue(interfaces.isNotEmpty())
            for (injection in interfaces) {
                val added = shadowOf(webView).getJavascriptInterface(injection.interfaceName())
                assertTrue(injection.interfaceName(), injection.interfaceClass().isInstance(added))
            }
            // The window's own client injects the STB scripts into the portal's pages.
            val client = shadowOf(webView).webViewClient as WebViewRequestClient
            assertTrue(client.injectedScript.contains("window.stb_injector"))
            assertTrue(shadowOf(webView).webChromeClient is WebViewChromeClient)
            assertSame(webView, screen.manager.getTopWebView())
            assertEquals(1, webView.webViewId)
        }
    }
}
