/*
 * Exercises StbBridge over a Robolectric PortalWebView. GetEnv is called on a worker thread
 * through onBridgeThread and answers with JSON that holds errMsg and a result object. The window
 * and HDMI calls only show on the view after the main looper is idled. The last test calls the
 * static parser of play parameters directly, with no bridge.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** gSTB: the STB environment, the graphics window and the HDMI events. */
@RunWith(RobolectricTestRunner.class)
public class StbBridgeTest {
    private PortalWebView webView;
    private StbBridge bridge;

    @Before
    public void setUp() {
        webView = new PortalWebView(RuntimeEnvironment.getApplication());
        bridge = new StbBridge(webView);
    }

    /** The page calls the bridge on its own thread, never on the main one. */
    private static <T> T onBridgeThread(Callable<T> call) throws Exception {
        // A fresh single-thread executor is made for each call and shut down in finally, so no
        // worker outlives the test; get() rethrows a failure of the call wrapped in an
        // ExecutionException.
        ExecutorService thread = Executors.newSingleThreadExecutor();
        try {
            return thread.submit(call).get();
        } finally {
            thread.shutdown();
        }
    }

    @Test
    public void getEnvAnswersTheNamedVariables() throws Exception {
        String answer = onBridgeThread(() -> {
            // The variable is saved through the bridge's config accessor on the same worker thread
            // that reads it.
            bridge.getConfigAccessor().save("Europe/Kiev", "test_zone");
            return bridge.GetEnv("{\"varList\":[\"test_zone\",\"no_such_var\"]}");
        });

        JSONObject json = new JSONObject(answer);
        assertEquals("", json.getString("errMsg"));
        assertEquals("Europe/Kiev", json.getJSONObject("result").getString("test_zone"));
        // A name with no saved value still appears in the result, with an empty string.
        assertEquals("", json.getJSONObject("result").getString("no_such_var"));
    }

    @Test
    public void getEnvWithBadArgumentsReportsAnError() throws Exception {
        // The argument is cut-off JSON, yet the answer is still valid JSON with an empty result
        // object.
        JSONObject json = new JSONObject(onBridgeThread(() -> bridge.GetEnv("{varList:")));

        assertEquals("Invalid arguments", json.getString("errMsg"));
        assertEquals(0, json.getJSONObject("result").length());
    }

    @Test
    public void graphicsWindowTakesChromaKeyAndAlpha() {
        bridge.SetWinMode(0, 1);
        bridge.SetWinAlphaLevel(0, 128);
        // Runs the work that the calls posted to the main looper before the view is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(webView.getChromaKeyEnabled());
        assertEquals(128, webView.getAlphaColor());

        // Mode 1 turned chroma key on; mode 0 turns it off again.
        bridge.SetWinMode(0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(webView.getChromaKeyEnabled());
    }

    @Test
    public void hdmiChangesReachThePage() {
        // The controller is taken from the app component so that the test can push connection
        // changes into its events.
        HdmiController hdmi = (HdmiController) ComponentHolder.component.hdmiControllerProvider.get();
        // Without onInjected here, no HDMI change reaches the page.
        bridge.onInjected();
        shadowOf(Looper.getMainLooper()).idle();

        // A disconnect (false) reaches the page's script as event 33, and a connect (true) as
        // event 32.
        hdmi.getConnection().getEvents().setValue(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("stbEvent.onEvent(33)"));

        hdmi.getConnection().getEvents().setValue(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("stbEvent.onEvent(32)"));
        bridge.release();
    }

    @Test
    public void playParametersBecomeStreamSettings() {
        // Each parameter has the form key:value. Position and media_len are seconds turned into
        // milliseconds (30 becomes 30000). The later atrack:x does not replace the earlier 2, and
        // the entry without a colon does not fail the parse. The video track keeps -1 because none
        // is given.
        StreamSettingsBuilder settings = StbBridge.parsePlaybackParams(
                new String[]{"position:30", "media_len:120", "atrack:2", "subURL:http://h/s.srt", "atrack:x", "junk"});

        assertEquals(30000L, settings.startPosition);
        assertEquals(120000L, settings.duration);
        assertEquals(2, settings.audioTrackId);
        assertEquals("http://h/s.srt", settings.subtitlesUrl);
        assertEquals(-1, settings.videoTrackId);
    }
}
