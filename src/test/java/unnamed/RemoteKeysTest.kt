/*
 * Sends key events through the portal window's DefaultInputHandler and reads the script it last
 * evaluated in the web view. A key is taken when it has a binding, and then reaches the page as a
 * stb_injector.fireEvent call. A key with a long-press binding waits for its release, or for its
 * repeat, before choosing the short or the long binding. An unbound key is left untaken.
 */
package unnamed

import android.view.KeyEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Remote control keys reach the portal page as its key events, by the key maps. */
@RunWith(RobolectricTestRunner::class)
class RemoteKeysTest {
    /**
     * Fields initialise in order, so the screen exists before webView opens a window on it below.
     */
    private val screen = PortalScreen(testProfile("http://127.0.0.1/portal/"))

    /**
     * Closes the screen after each test, which removes the test player engine from the shared
     * static list.
     */
    @After
    fun tearDown() = screen.close()
    /**
     * No URL is loaded, and the window is not the main one.
     */
    private val webView = screen.open(null, mainWindow = false)
    private val handler = webView.inputHandler as DefaultInputHandler

    /**
     * Events carry zero times; only action, code and repeat count matter to the handler.
     */
    private fun key(action: Int, code: Int, repeat: Int = 0) = KeyEvent(0L, 0L, action, code, repeat)

    /**
     * Null until the window has evaluated any script.
     */
    private fun lastScript(): String? = shadowOf(webView).lastEvaluatedJavascript

    @Test
    fun keysOfEveryRemoteGoToThePageAtOnce() {
        // DPAD_UP sends keyCode 38 in all four fields with no modifiers, on the key down itself.
        assertTrue(handler.handleKey(KeyEvent.KEYCODE_DPAD_UP, key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP), KeyEvent.ACTION_DOWN))

        assertEquals("window.stb_injector.fireEvent('{\"which\":38,\"keyCode\":38,\"whichKeyDown\":38," +
            "\"keyCodeKeyDown\":38,\"alt\":false,\"ctrl\":false,\"shift\":false}');", lastScript())
    }

    @Test
    fun keyWithALongPressWaitsForItsRelease() {
        val back = KeyEvent.KEYCODE_BACK
        // BACK has a long-press binding, so its down event is taken but nothing is sent yet.
        assertTrue(handler.handleKey(back, key(KeyEvent.ACTION_DOWN, back), KeyEvent.ACTION_DOWN))
        assertNull(lastScript())

        // Releasing without a repeat sends the short binding, the page's keyCode 27, and leaves
        // the activity running.
        assertTrue(handler.handleKey(back, key(KeyEvent.ACTION_UP, back), KeyEvent.ACTION_UP))

        assertTrue(lastScript()!!.startsWith("window.stb_injector.fireEvent('{\"which\":27,\"keyCode\":27,"))
        assertFalse(screen.activity.isFinishing)
    }

    @Test
    fun longPressRunsItsBindingInsteadOfTheShortOne() {
        val back = KeyEvent.KEYCODE_BACK
        handler.handleKey(back, key(KeyEvent.ACTION_DOWN, back), KeyEvent.ACTION_DOWN)

        // A repeat count of 1 marks a long press; its binding finishes the activity, and the
        // release then sends nothing to the page.
        assertTrue(handler.handleKey(back, key(KeyEvent.ACTION_DOWN, back, 1), KeyEvent.ACTION_MULTIPLE))
        assertTrue(handler.handleKey(back, key(KeyEvent.ACTION_UP, back), KeyEvent.ACTION_UP))

        assertTrue(screen.activity.isFinishing)
        assertNull(lastScript())
    }

    @Test
    fun keysWithoutFlagsReachTheWebViewWhateverTheBrowserScaling() {
        (ComponentHolder.component.settingsRepositoryProvider.get() as SettingsRepositoryImpl).settings.browserScalingMode = 1
        PortalScreen(testProfile("http://127.0.0.1/portal/")).use {
            val scaled = it.open(null, mainWindow = false)
            // Soft keyboard input has no flags: the WebView gets it, and leaves a key it doesn't use untaken.
            assertFalse(scaled.onKeyDown(KeyEvent.KEYCODE_A, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)))
        }
    }

    @Test
    fun unboundKeysAreNotTaken() {
        // KEYCODE_A has no binding: handleKey returns false and no script runs.
        assertFalse(handler.handleKey(KeyEvent.KEYCODE_A, key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A), KeyEvent.ACTION_DOWN))
        assertNull(lastScript())
    }
}
