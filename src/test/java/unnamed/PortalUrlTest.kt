/*
 * Tests PortalWebView.resolveUrl. Resolving a portal URL records it as baseUri, and later STB web
 * root URLs are rebased under it. A bare file path becomes a content URI of the local file
 * provider, which serves the file's bytes but refuses other authorities. A URL with no scheme or
 * host is rejected.
 */
package unnamed

import android.net.Uri
import com.telvovia.stbemu.services.LocalFileContentProvider
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** How the portal window rewrites the STB's URLs (PortalWebView.resolveUrl) and serves local portals. */
@RunWith(RobolectricTestRunner::class)
class PortalUrlTest {
    /**
     * JUnit makes a new test instance per test, so each test starts with a fresh web view and no
     * baseUri.
     */
    private val webView = PortalWebView(RuntimeEnvironment.getApplication())

    @Test
    fun stbWebRootIsRebasedOnThePortal() {
        // The return value is ignored here; the call is made only for the baseUri it sets.
        webView.resolveUrl("http://127.0.0.1:8080/stalker_portal/c/")

        assertEquals(Uri.parse("http://127.0.0.1:8080/stalker_portal/c/"), webView.baseUri)
        assertEquals("http://127.0.0.1:8080/stalker_portal/c/img/logo.png", webView.resolveUrl("file:///home/web/img/logo.png"))
    }

    @Test
    fun localPortalIsServedByTheLocalFileProvider() {
        val file = File.createTempFile("portal", ".html").apply { deleteOnExit(); writeText("<html>local portal</html>") }
        // The provider must be registered under this authority before the resolver can open the
        // URL built below.
        Robolectric.setupContentProvider(LocalFileContentProvider::class.java, "com.telvovia.stb.emu.pro.localfile")

        // A scheme-less absolute path such as /tmp/portal1.html becomes the authority followed by
        // that path, and the base becomes the bare authority.
        val url = webView.resolveUrl(file.absolutePath)

        assertEquals("content://com.telvovia.stb.emu.pro.localfile" + file.absolutePath, url)
        assertEquals(Uri.parse("content://com.telvovia.stb.emu.pro.localfile"), webView.baseUri)
        val text = RuntimeEnvironment.getApplication().contentResolver.openInputStream(Uri.parse(url))!!.use { it.readBytes().toString(Charsets.UTF_8) }
        assertEquals("<html>local portal</html>", text)
    }

    @Test
    fun otherAuthoritiesAreNotServed() {
        val provider = Robolectric.setupContentProvider(LocalFileContentProvider::class.java, "com.telvovia.stb.emu.pro.localfile")

        // openFile answers null, not an exception, for a URI whose authority is not the provider's
        // own.
        assertNull(provider.openFile(Uri.parse("content://other.authority/etc/hosts"), "r"))
    }

    @Test(expected = IllegalStateException::class)
    fun urlWithoutHostIsRejected() {
        // A relative path with no scheme or host throws IllegalStateException instead of being
        // resolved against anything.
        webView.resolveUrl("portal/index.html")
    }
}
