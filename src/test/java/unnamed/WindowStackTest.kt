/*
 * Robolectric tests of the window stack that the WebViewManager of a PortalScreen keeps on one
 * parent view. Windows opened in turn get ids 1 and 2, and then 3 even after 2 is closed; the
 * newest window is on top, and the parent holds every open window. After setTopWebView and
 * closeWebView the tests idle the main looper, so anything those calls posted runs before the
 * checks. Closing or disposing a window takes it off the parent and destroys it, and disposing the
 * top one puts the next one on top.
 */
package unnamed

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The portal window stack of WebViewManager: windows are made, brought to the top and closed by id. */
@RunWith(RobolectricTestRunner::class)
class WindowStackTest {
    /**
     * Each test gets its own screen, since JUnit makes a new instance for every test method; its
     * profile points at a portal URL on the loopback address.
     */
    private val screen = PortalScreen(testProfile("http://127.0.0.1/portal/"))

    @After
    fun tearDown() = screen.close()

    @Test
    fun windowsStackUpAndCloseByTheirIds() {
        val first = screen.open(null, mainWindow = false)
        val second = screen.open(null, mainWindow = false)
        assertEquals(listOf(1, 2), listOf(first.webViewId, second.webViewId))
        assertSame(second, screen.manager.getTopWebView())
        assertEquals(2, screen.parent.childCount)

        screen.manager.setTopWebView(first)
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(first, screen.manager.getTopWebView())

        screen.manager.closeWebView(2)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(first), screen.manager.getAliveWebViews())
        assertTrue(shadowOf(second).wasDestroyCalled())

        // Ids are never given twice.
        assertEquals(3, screen.open(null, mainWindow = false).webViewId)
    }

    @Test
    fun closingAWindowTakesItOffTheScreen() {
        val first = screen.open(null, mainWindow = false)
        val second = screen.open(null, mainWindow = false)

        screen.manager.closeWebView(second.webViewId)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, screen.parent.childCount)
        assertSame(first, screen.parent.getChildAt(0))
    }

    @Test
    fun disposingTheTopWindowDetachesItAndShowsTheNext() {
        val first = screen.open(null, mainWindow = false)
        val second = screen.open(null, mainWindow = false)

        runWithMainLooper { screen.manager.disposeWebView(second.webViewId) }

        assertSame(first, screen.manager.getTopWebView())
        assertEquals(1, screen.parent.childCount)
        assertSame(first, screen.parent.getChildAt(0))
        assertTrue(shadowOf(second).wasDestroyCalled())
    }
}
