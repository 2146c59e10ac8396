/*
 * Tests the quick menu activity against a local PortalServer that serves stubs/portal/files, with
 * every test run under Robolectric. Before each test, the current profile is pointed at the
 * server, MainActivity is set up, and the test waits until the main screen's active PortalWebView
 * has loaded the server URL. Each test then builds ActivityQuickMenu as a separate activity and
 * checks one of its effects: the portal's last evaluated script, the stored settings, a registered
 * player, or whether the menu is finishing. Queued main-thread work runs only when the test idles
 * the main looper, so the tests idle it after each action before reading results.
 */
package com.telvovia.stb.emu.core.ui.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.telvovia.stb.emu.pro.R;
import com.telvovia.stbemu.activities.MainActivity;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kotlin.Pair;
import portal.PortalServer;
import unnamed.ComponentHolder;
import unnamed.PortalWebView;
import unnamed.Profile;
import unnamed.ProfileRepositoryImpl;
import unnamed.RecordingPlayer;
import unnamed.SettingsRepositoryImpl;
import unnamed.TrackCompatibility;
import unnamed.TrackInfo;
import unnamed.TrackType;
import unnamed.WebViewManagerImpl;

/** The quick menu over the main screen's portal. */
@RunWith(RobolectricTestRunner.class)
public class ActivityQuickMenuTest {
    /**
     * Started before each test and closed after it; its url() is the address that loaded URLs are
     * compared against.
     */
    private PortalServer server;
    private MainActivity main;

    @Before
    public void startPortal() throws Exception {
        // The order matters: the profile is updated before MainActivity is built, because the
        // activity reads the portal URL while it sets up.
        server = new PortalServer(new File("stubs/portal/files"));
        // The profile object is changed in place and then written back through the repository's
        // update.
        Profile profile = settings().storage.currentProfile();
        profile.setPortalUrl(server.url());
        profiles().update(profile);
        // setup() takes the activity through create, start and resume, so the main screen is live
        // before the menu opens over it.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tests start only after the portal load, so any key sent from the menu has a loaded
        // portal view to reach.
        await("the portal", () -> server.url().equals(lastLoadedUrl()));
    }

    @After
    public void stopPortal() {
        // Each test starts its own server, so the previous one is closed here.
        server.close();
    }

    private static SettingsRepositoryImpl settings() {
        // The cast exposes the storage and settings fields that these tests read directly.
        return (SettingsRepositoryImpl) ComponentHolder.component.settingsRepositoryProvider.get();
    }

    private static ProfileRepositoryImpl profiles() {
        return (ProfileRepositoryImpl) ComponentHolder.component.profileRepositoryProvider.get();
    }

    private PortalWebView portal() {
        // This can be null while no web view is active, and lastLoadedUrl guards against that.
        return (PortalWebView) ((WebViewManagerImpl) main.webViewManager).activeWebView();
    }

    private String lastLoadedUrl() {
        PortalWebView view = portal();
        // Returning null keeps await conditions such as server.url().equals(...) false, instead of
        // throwing, until a view exists.
        return view == null ? null : shadowOf(view).getLastLoadedUrl();
    }

    /** Runs the main looper, its clock going on with real time, until the condition holds. */
    private static void await(String what, BooleanSupplier condition) {
        // The deadline is 20 seconds of real time, not looper time.
        long end = System.currentTimeMillis() + 20_000;
        // The condition is checked before the first idle, so a condition that already holds
        // returns at once.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            // Idling moves the main looper's clock 20 ms and runs what is due, and the sleep gives
            // other threads, such as the server, the same 20 ms of real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure.
                throw new AssertionError(e);
            }
        }
    }

    private static ActivityQuickMenu openMenu() {
        // Builds a new menu instance directly, while the main activity from setup stays resumed
        // underneath it.
        return Robolectric.buildActivity(ActivityQuickMenu.class).setup().get();
    }

    /** A remote key button of the menu presses that key on the portal. */
    @Test
    public void keyButtonSendsTheKeyToThePortal() {
        ActivityQuickMenu menu = openMenu();
        menu.findViewById(R.id.btn_red).performClick();
        // Idling runs whatever the click posted, before the portal's last evaluated script is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // Only the start of the fireEvent JSON is fixed, so the rest of the payload may vary.
        assertTrue(shadowOf(portal()).getLastEvaluatedJavascript().startsWith("window.stb_injector.fireEvent('{\"which\":112,\"keyCode\":112,"));
    }

    /** Focus on the profiles button lists the profiles, the active one checked; choosing one opens its portal. */
    @Test
    public void profileListSwitchesTheProfile() {
        // Copies the first stored profile with id 0 and a new uuid and name, so insert stores it
        // as a separate row; the ?quick suffix lets its load be told apart from the setup's load.
        Profile second = profiles().getAll().get(0).toBuilder().id(0).uuid("quick-second").name("Second")
                .portalUrl(server.url() + "?quick").build();
        // The id returned by insert is the value the stored settings must hold after the switch.
        long secondId = profiles().insert(second);

        ActivityQuickMenu menu = openMenu();
        View button = menu.findViewById(R.id.btn_profiles);
        // The focus listener is called by hand, because the list is filled on focus rather than on
        // click.
        button.getOnFocusChangeListener().onFocusChange(button, true);
        // The list's root layout holds one CompoundButton per profile.
        LinearLayout list = ((QuickMenuDynamicList) menu.findViewById(R.id.dynamic_list)).binding.rootView;
        // The list fills after the focus event returns, so the test waits for both rows: the setup
        // profile at index 0 and Second at index 1.
        await("the profile list", () -> list.getChildCount() == 2);
        assertTrue("the active profile is checked", ((CompoundButton) list.getChildAt(0)).isChecked());
        assertFalse(((CompoundButton) list.getChildAt(1)).isChecked());
        assertEquals("Second", ((CompoundButton) list.getChildAt(1)).getText().toString());

        // The menu is expected to finish at once, with no idling between the click and the check.
        list.getChildAt(1).performClick();
        assertTrue("the menu closes", menu.isFinishing());
        assertEquals(secondId, settings().storage.getSettings().getProfileId());
        // After the switch, the main screen loads the second profile's URL.
        await("the second profile's portal", () -> (server.url() + "?quick").equals(lastLoadedUrl()));
    }

    /** The audio button switches the player to its next audio track. */
    @Test
    public void audioButtonSwitchesToTheNextAudioTrack() {
        // The player is made current so that the menu's audio button acts on it.
        RecordingPlayer player = (RecordingPlayer) main.mediaPlayerHelper.createPlayer(main, RecordingPlayer.class);
        player.setAsCurrent();
        for (int id = 1; id <= 2; id++) {
            // The last argument is true only for track 1, the track the button is expected to move
            // on from.
            player.getRegistry().add(new TrackInfo(id, null, null, false, "Audio " + id, null, Arrays.asList("", ""), null,
                    TrackCompatibility.SUPPORTED, id == 1));
        }

        openMenu().findViewById(R.id.btn_audio).performClick();

        // One click gives exactly one recorded selection: audio track 2.
        assertEquals(Collections.singletonList(new Pair<>(TrackType.AUDIO, 2)), player.getSelections());
    }

    /** Without keys the menu closes once the controls display timeout has passed. */
    @Test
    public void menuClosesAfterTheTimeout() {
        ActivityQuickMenu menu = openMenu();
        // The first key starts the close countdown before any looper time passes.
        menu.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        // The test's own floor of 1000 ms keeps the half and minus-100 steps positive. For
        // example, with 5000 ms: idle 2500, key, idle 4900 (7400 in total, but only 4900 since the
        // last key), then idle 200 to reach 5100 since the key.
        int timeout = Math.max(1000, settings().settings.getControlsDisplayTimeout());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(timeout / 2));
        assertFalse("still open before the timeout", menu.isFinishing());
        menu.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        // Without the reset from the second key, the menu would already have closed by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(timeout - 100));
        assertFalse("a key starts the timeout again", menu.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue("closed after the timeout", menu.isFinishing());
    }

    /** Hands a key to the portal view as the view system does, with the window's key tracking. */
    private void press(KeyEvent event) {
        PortalWebView view = portal();
        // Dispatching through the view's KeyDispatcherState lets down and up be tracked, which the
        // long-press callback needs.
        event.dispatch(view, view.getKeyDispatcherState(), view);
    }

    /** A long press of OK on the portal opens the quick menu and sends no OK on release; a short press sends OK. */
    @Test
    public void longPressOfOkOpensTheMenuWithoutSendingOk() {
        // Drains the started-activity queue, so that the later read sees the quick menu first.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the first-start dialog
        }
        // A fresh down event with repeat count 0, which the long press and the short press both
        // reuse.
        KeyEvent down = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER, 0, 0, 0, 0, KeyEvent.FLAG_FROM_SYSTEM);
        press(down);
        // A repeat with count 1 and FLAG_LONG_PRESS at 500 ms, as a held key produces.
        press(KeyEvent.changeTimeRepeat(down, 500, 1, KeyEvent.FLAG_FROM_SYSTEM | KeyEvent.FLAG_LONG_PRESS));
        press(KeyEvent.changeAction(down, KeyEvent.ACTION_UP));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ActivityQuickMenu.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        String ok = "window.stb_injector.fireEvent('{\"which\":13,\"keyCode\":13,";
        // String.valueOf turns a null script into "null", which doesn't match the OK prefix.
        assertFalse("no OK after a long press", String.valueOf(shadowOf(portal()).getLastEvaluatedJavascript()).startsWith(ok));

        // The short press is down then up with no repeat, and it must reach the page as OK.
        press(down);
        press(KeyEvent.changeAction(down, KeyEvent.ACTION_UP));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(portal()).getLastEvaluatedJavascript().startsWith(ok));
    }
}
