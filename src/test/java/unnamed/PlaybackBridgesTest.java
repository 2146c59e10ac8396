/*
 * Drives the page-facing bridges, WebPlayerBridge and StbBridge, against the app's player manager.
 * The profile's media player is set to "external", so playback shows up as a started activity
 * intent. setUp inflates the video fragment layout, gives it to the manager as its container and
 * injects the bridge; tearDown releases the bridge. Calls that the page makes from its own thread
 * go through page and fromPage, which keep idling the main looper so that any work the call posts
 * to the main thread runs while it waits. The tests then check the intent, the player's URL and
 * stream settings, the JavaScript events sent to the view, volume, window placement and language
 * lists.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.telvovia.stb.emu.pro.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.ref.SoftReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/** Playback from the page (stbPlayer, gSTB.Play) through the player manager, with the profile's external player. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackBridgesTest {
    private Activity activity;
    private View container;
    private MediaPlayerHelperImpl players;
    private PortalWebView webView;
    private WebPlayerBridge bridge;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = LayoutInflater.from(activity).inflate(R.layout.partial_video_fragment, null);
        // videoContainer only holds a SoftReference, so the container field keeps a strong
        // reference for the length of the test.
        players = (MediaPlayerHelperImpl) ComponentHolder.component.mediaPlayerHelperProvider.get();
        players.videoContainer = new SoftReference<>(container);
        // the profile's media player is the external player, which the player manager registers
        ((ConfigImpl) ComponentHolder.component.configProvider.get()).profile.setMediaPlayer("external");
        webView = new PortalWebView(activity);
        bridge = new WebPlayerBridge(webView);
        // Idling after onInjected runs whatever the injection posted to the main thread before any
        // test starts.
        bridge.onInjected();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        bridge.release();
    }

    /** Runs call as the page does, on a thread of its own, while the main thread keeps running. */
    private static void fromPage(Runnable call) throws Exception {
        // A single-thread executor stands for the page's own thread.
        ExecutorService thread = Executors.newSingleThreadExecutor();
        try {
            Future<?> done = thread.submit(call);
            // This polls every 5 ms and idles the main looper on each pass, until the submitted
            // call finishes.
            while (!done.isDone()) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(5);
            }
            // get rethrows any failure from the page thread, wrapped in ExecutionException, so an
            // error there fails the test.
            done.get();
        } finally {
            // Shutting down in finally ends the thread even when the call throws.
            thread.shutdown();
        }
    }

    /**
     * Runnable cannot throw checked exceptions, so page wraps them in IllegalStateException and
     * lets fromPage rethrow them.
     */
    private static void page(ThrowingCall call) throws Exception {
        fromPage(() -> {
            try {
                call.run();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    private interface ThrowingCall {
        void run() throws Exception;
    }

    @Test
    public void playHandsTheUriToThePlayerAndStopEndsIt() throws Exception {
        // The JSON config carries the stream uri and a position of 5.
        page(() -> bridge.play("{\"uri\":\"http://127.0.0.1:1/live.ts\",\"position\":5}"));
        shadowOf(Looper.getMainLooper()).idle();

        // With the external player, playing starts an activity for result, and the intent's data
        // string is the stream URI.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("http://127.0.0.1:1/live.ts", started.getDataString());
        assertEquals("http://127.0.0.1:1/live.ts", players.player().getVideoUrl());
        // The page is expected to receive stbEvent.onEvent(4) once playback starts.
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("stbEvent.onEvent(4)"));

        bridge.stop();
        shadowOf(Looper.getMainLooper()).idle();
        // After stop and an idle, the bridge's state is expected to be 0.
        assertEquals(0, bridge.GETTER_state());
    }

    @Test
    public void aConfigThatDoesNotParsePlaysNothing() throws Exception {
        // The JSON is cut short, so parsing fails. No activity starts and the player's URL stays
        // empty.
        page(() -> bridge.play("{\"uri\":"));
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals("", players.player().getVideoUrl());
    }

    @Test
    public void volumeAndMuteGoThroughTheVolumeControl() {
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // The page's volume runs from 0 to 100 and is scaled to the music stream with ceil. A
        // stream maximum of 25, for example, would give ceil(0.4 * 25) = 10.
        bridge.SETTER_volume(40);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(40, bridge.GETTER_volume());
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        assertEquals((int) Math.ceil(0.4 * max), audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // Mute is set with 1 or 0 but read back as a boolean.
        bridge.SETTER_mute(1);
        assertTrue(bridge.GETTER_mute());
        bridge.SETTER_mute(0);
        assertFalse(bridge.GETTER_mute());
    }

    @Test
    public void gstbPlayPlaysTheFileWithItsParameters() throws Exception {
        StbBridge stb = new StbBridge(webView);
        // The first word, ffmpeg, selects the mode. Then come the URL and key:value parameters.
        // Expected: position:10 becomes a 10000 ms start, media_len:60 a 60000 ms duration,
        // atrack:2 audio track 2, and the run of three U+2063 characters in the URL comes back as
        // one space.
        page(() -> stb.Play("ffmpeg http://127.0.0.1:1/my\u2063\u2063\u2063film.ts position:10 media_len:60 atrack:2"));
        shadowOf(Looper.getMainLooper()).idle();

        Player player = players.player();
        assertEquals("http://127.0.0.1:1/my film.ts", player.getVideoUrl());
        assertEquals(10000L, player.getStreamSettings().startPosition);
        assertEquals(2, player.getStreamSettings().audioTrack);
        assertEquals(60000L, player.getFileMetadata().duration);
        assertEquals("http://127.0.0.1:1/my film.ts", shadowOf(activity).getNextStartedActivityForResult().intent.getDataString());
    }

    @Test
    public void gstbPlayInBlockedModePlaysNothing() throws Exception {
        StbBridge stb = new StbBridge(webView);
        // With "blocked" as the first word, no activity is expected to start.
        page(() -> stb.Play("blocked http://127.0.0.1:1/film.ts"));
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void windowCallsPlaceTheVideo() throws Exception {
        StbBridge stb = new StbBridge(webView);
        Player player = players.player();

        // A first argument of 0 gives a window, not full screen. The third and fourth arguments
        // become the surface's left and top margins, 50 and 60. A first argument of 1 switches
        // back to full screen.
        stb.SetPIG(0, 256, 50, 60);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(player.isFullScreen());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.findViewById(R.id.video_surface).getLayoutParams();
        assertEquals(50, params.leftMargin);
        assertEquals(60, params.topMargin);

        stb.SetPIG(1, 256, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isFullScreen());

        // Setting a viewport from the page leaves full screen.
        page(() -> bridge.setViewport("{\"x\":10,\"y\":20,\"width\":640,\"height\":360}"));
        assertFalse(player.isFullScreen());

        // SetViewport takes width, height, x, y and returns 0. The stored ViewportRect is built as
        // x, y, width, height, so (320, 180, 5, 6) reads back as (5, 6, 320, 180).
        assertEquals(0, stb.SetViewport(320, 180, 5, 6));
        assertEquals(new ViewportRect(5, 6, 320, 180), stb.getViewport());
    }

    @Test
    public void languagesThePageSetsAreReadBack() throws Exception {
        // A one-element array lets the lambda on the page thread hand its result back.
        String[] answer = new String[1];
        page(() -> {
            bridge.SETTER_audioLanguages("[\"ukr\",\"eng\"]");
            // A value that is not JSON is expected to read back as two empty strings, ["",""],
            // while the valid audio list is kept as given.
            bridge.SETTER_subtitleLanguages("not json");
            answer[0] = bridge.GETTER_JSON_audioLanguages() + bridge.GETTER_JSON_subtitleLanguages();
        });

        assertEquals("[\"ukr\",\"eng\"][\"\",\"\"]", answer[0]);
    }
}
