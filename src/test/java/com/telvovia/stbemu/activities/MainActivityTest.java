/*
 * Drives MainActivity as its launcher intent starts it under Robolectric, with a PortalServer from
 * stubs/portal/files opened and closed around each test. Tests write the profile or settings
 * through the repositories before launching, because the activity reads them while it sets up.
 * They then wait with await, which idles the main looper in 20 ms steps while real time passes,
 * until the active PortalWebView's last loaded URL matches. Other tests build HostNotFoundDialog
 * on its own or exercise the drawer, the overlays timeout, the HDMI receiver and the toolbar menu,
 * reading results from Robolectric shadows for started activities, evaluated scripts and dialogs.
 */
package com.telvovia.stbemu.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.EditText;


import androidx.appcompat.widget.Toolbar;

import com.telvovia.stb.emu.core.ui.impl.dialogs.web.HostNotFoundDialog;
import com.telvovia.stb.emu.pro.R;

import java.io.File;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import portal.PortalServer;
import unnamed.AspectRatio;
import unnamed.ComponentHolder;
import unnamed.FileMetadata;
import unnamed.HdmiReceiver;
import unnamed.PortalWebView;
import unnamed.Profile;
import unnamed.ProfileRepositoryImpl;
import unnamed.SettingsRepositoryImpl;
import unnamed.StreamSettings;
import unnamed.WebViewManagerImpl;

/** The main screen as the launcher starts it, against the stand-in portal server. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private PortalServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startPortal() throws Exception {
        // A new server for each test, closed in stopPortal.
        server = new PortalServer(new File("stubs/portal/files"));
    }

    @After
    public void stopPortal() {
        server.close();
    }

    private static SettingsRepositoryImpl settings() {
        return (SettingsRepositoryImpl) ComponentHolder.component.settingsRepositoryProvider.get();
    }

    private static ProfileRepositoryImpl profiles() {
        return (ProfileRepositoryImpl) ComponentHolder.component.profileRepositoryProvider.get();
    }

    private static Profile activeProfile() {
        // Reads the current profile from storage on each call, so later checks see what was
        // stored, not a stale copy.
        return settings().storage.currentProfile();
    }

    private static void setPortalUrl(Profile profile, String url) {
        // Changes the URL and writes the profile through update, so a later launch or reload picks
        // it up.
        profile.setPortalUrl(url);
        profiles().update(profile);
    }

    /**
     * Runs the main looper, its clock going on with real time, until the condition holds (background
     * coroutines run meanwhile).
     */
    private static void await(String what, BooleanSupplier condition) {
        // The deadline is 20 seconds of real time; the condition is tested before the first idle.
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            // Idling moves the looper clock 20 ms and runs what is due, and the sleep lets
            // background work go on in real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private Intent launcherIntent() {
        // Fails the test here if the package declares no launcher entry.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull("MainActivity is the launcher", intent);
        return intent;
    }

    private ActivityController<MainActivity> launch(Intent intent) {
        // setup() takes the activity to resumed, which is when it starts loading its portal.
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    private static PortalWebView topWebView(MainActivity activity) {
        return (PortalWebView) ((WebViewManagerImpl) activity.webViewManager).activeWebView();
    }

    private static String loadedUrl(MainActivity activity) {
        PortalWebView view = topWebView(activity);
        // Null while no view is active, so awaitLoaded keeps waiting instead of throwing.
        return view == null ? null : shadowOf(view).getLastLoadedUrl();
    }

    private static void awaitLoaded(MainActivity activity, String url) {
        await("the portal web view to load " + url, () -> url.equals(loadedUrl(activity)));
    }

    /** The first start opens the first-start dialog and clears the flag in the database. */
    @Test
    public void firstStartShowsTheFirstStartDialogOnce() {
        // Relies on each test seeing a fresh database, where the seeded flag is set.
        assertTrue("a fresh install is a first start", settings().settings.isFirstStart());
        MainActivity first = launch(launcherIntent()).get();
        Intent started = shadowOf(first).getNextStartedActivity();
        assertNotNull("the first-start dialog opens", started);
        assertEquals(FirstStartDialogActivity.class.getName(), started.getComponent().getClassName());
        // Reads storage.getSettings() to check the stored value, not only the in-memory settings.
        assertFalse("the flag is stored cleared", settings().storage.getSettings().isFirstStart());

        MainActivity second = launch(launcherIntent()).get();
        Intent next;
        // Drains every activity the second launch started and fails if any is the first-start
        // dialog.
        while ((next = shadowOf(second).getNextStartedActivity()) != null) {
            assertFalse("no first-start dialog on the next start",
                    FirstStartDialogActivity.class.getName().equals(next.getComponent().getClassName()));
        }
    }

    /** The active profile's portal loads in the portal web view, with the STB interfaces and the profile's agent. */
    @Test
    public void activeProfilePortalLoadsWithItsUserAgentAndInterfaces() {
        Profile profile = activeProfile();
        profile.setUseCustomUserAgent(true);
        // The %EMU_DETECTION% marker is removed when emulator info is not allowed, leaving
        // "TestBox/1.0".
        profile.setCustomUserAgent("TestBox/1.0%EMU_DETECTION%");
        profile.setAllowEmulatorUserAgentInfo(false);
        setPortalUrl(profile, server.url());

        MainActivity activity = launch(launcherIntent()).get();
        awaitLoaded(activity, server.url());

        PortalWebView view = topWebView(activity);
        assertEquals("the marker goes when the emulator is not exposed", "TestBox/1.0", view.getSettings().getUserAgentString());
        // Each of the three names must be registered on the view as a JavaScript interface.
        for (String name : new String[]{"gSTB", "stbWindowMgr", "stbPlayer"}) {
            assertNotNull("interface " + name + " is registered", shadowOf(view).getJavascriptInterface(name));
        }
    }

    /** A positive profile-id extra selects that profile before the portal loads. */
    @Test
    public void profileIdExtraOpensThatProfilesPortal() {
        setPortalUrl(activeProfile(), server.url());
        // A copy with id 0 and a new uuid becomes a separate row when inserted; the ?portal=second
        // suffix identifies its load.
        Profile other = profiles().getAll().get(0).toBuilder().id(0).uuid("second-profile").name("Second")
                .portalUrl(server.url() + "?portal=second").build();
        long id = profiles().insert(other);

        // The long extra "profile-id" picks the profile; afterwards the stored profile id must
        // equal it.
        MainActivity activity = launch(launcherIntent().putExtra("profile-id", id)).get();
        awaitLoaded(activity, server.url() + "?portal=second");
        assertEquals(id, settings().storage.getSettings().getProfileId());
    }

    /** A leading "/" in the portal URL is a local file. */
    @Test
    public void portalPathBecomesFileUrl() throws Exception {
        File index = new File("stubs/portal/files/index.html").getCanonicalFile();
        // The read-storage permission is granted before launch, ahead of a file load.
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        setPortalUrl(activeProfile(), index.getPath());

        MainActivity activity = launch(launcherIntent()).get();
        awaitLoaded(activity, "file://" + index.getPath());
    }

    /** A profile that uses its installed internal portal opens it from its web root, whatever its URL. */
    @Test
    public void internalPortalOpensFromTheWebRoot() throws Exception {
        Profile profile = activeProfile();
        // The web root is filesDir/<profile uuid>/webroot/index.html; the file is written first so
        // it exists when the portal opens.
        File index = new File(context.getFilesDir(), profile.getUuid() + "/webroot/index.html");
        index.getParentFile().mkdirs();
        java.nio.file.Files.write(index.toPath(), "<html></html>".getBytes());
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        profile.setInternalPortal(true);
        // The server URL is set too, to show it is ignored while the internal-portal flag is on.
        setPortalUrl(profile, server.url());

        MainActivity activity = launch(launcherIntent()).get();
        awaitLoaded(activity, "file://" + index.getPath());
    }

    /** action=init stops playback and loads the portal again, from the profile as it is now. */
    @Test
    public void initActionReloadsThePortal() {
        Profile profile = activeProfile();
        setPortalUrl(profile, server.url());
        ActivityController<MainActivity> controller = launch(launcherIntent());
        MainActivity activity = controller.get();
        awaitLoaded(activity, server.url());

        // The profile changes only after the first load, so the reload must read the profile again
        // rather than reuse the old URL.
        setPortalUrl(activeProfile(), server.url() + "?reloaded");
        // newIntent delivers action=init to the running activity, not to a new one.
        controller.newIntent(new Intent(context, MainActivity.class).putExtra("action", "init"));
        awaitLoaded(activity, server.url() + "?reloaded");
    }

    /** With the profile's external player a stream goes to another app; back from it, the page gets the profile's key. */
    @Test
    public void externalPlayerHandsTheStreamOnAndItsResultSendsTheKeyToThePage() {
        Profile profile = activeProfile();
        profile.setMediaPlayer("external");
        profile.setExternalPlayerSendEventKey(true);
        profile.setExternalPlayerSendBackKey(true);
        setPortalUrl(profile, server.url());
        MainActivity activity = launch(launcherIntent()).get();
        awaitLoaded(activity, server.url());

        FileMetadata media = new FileMetadata();
        // The URL only has to show up as the started intent's data.
        media.url = "http://127.0.0.1:1/film.mp4";
        activity.getPlayer().play(media, new StreamSettings(-1, -1, -1, 0L, "", new String[0], new String[0], false, 0, 0));

        // Idling runs the posted start of the external player before the shadow is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The request code and the intent's data and type identify the handoff to the other app.
        assertEquals(1002, started.requestCode);
        assertEquals(media.url, started.intent.getDataString());
        assertEquals("video/*", started.intent.getType());
        // The result is handed back by hand; after idling, the page must have received the
        // fireEvent for that key.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(topWebView(activity)).getLastEvaluatedJavascript().startsWith("window.stb_injector.fireEvent('{\"which\":8,\"keyCode\":8,"));
    }

    /** A screen button sends its key to the page through stb_injector.fireEvent. */
    @Test
    public void screenButtonSendsItsKeyToThePage() {
        setPortalUrl(activeProfile(), server.url());
        MainActivity activity = launch(launcherIntent()).get();
        awaitLoaded(activity, server.url());
        // The click goes through the page's fireEvent, so the last evaluated script must start
        // with that key's payload.
        activity.findViewById(R.id.button_up).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(topWebView(activity)).getLastEvaluatedJavascript().startsWith("window.stb_injector.fireEvent('{\"which\":38,\"keyCode\":38,"));
    }

    /** A portal host that doesn't answer opens the host-not-found dialog; Change URL stores and loads the new URL. */
    @Test
    public void hostDownOpensTheDialogAndChangeUrlLoadsTheNewUrl() throws Exception {
        // A port that was just free, so nothing is expected to answer there.
        String downUrl = "http://127.0.0.1:" + freePort() + "/";
        setPortalUrl(activeProfile(), downUrl);
        MainActivity activity = launch(launcherIntent()).get();
        ShadowActivity shadow = shadowOf(activity);
        // A one-element array lets the lambda keep the request that it found.
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        // nextDialogRequest drains requests until it finds the dialog, so the await ends on the
        // first HostNotFoundDialog start.
        await("the host-not-found dialog", () -> (request[0] = nextDialogRequest(shadow)) != null);
        assertEquals(1003, request[0].requestCode);

        // The dialog is built from the exact intent the main screen sent, so it carries the same
        // arguments.
        HostNotFoundDialog dialog = Robolectric.buildActivity(HostNotFoundDialog.class, request[0].intent).setup().get();
        // The first click only opens the URL field, prefilled with the profile's URL; the second
        // click, after new text, stores it and closes.
        dialog.findViewById(R.id.change_url_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EditText input = dialog.findViewById(R.id.url_input);
        assertEquals("the URL field opens", View.VISIBLE, input.getVisibility());
        assertEquals("with the profile's URL", downUrl, input.getText().toString());
        input.setText(server.url());
        dialog.findViewById(R.id.change_url_button).performClick();
        await("the dialog to close", dialog::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        assertEquals("the new URL is stored in the profile", server.url(), activeProfile().getPortalUrl());

        // The two activities were built separately, so the dialog's result is delivered by hand;
        // the main screen then loads the new URL.
        shadow.receiveResult(request[0].intent, Activity.RESULT_OK, null);
        awaitLoaded(activity, server.url());
    }

    /** The dialog checks the host again by itself, and closes once it answers. */
    @Test
    public void hostNotFoundDialogClosesWhenTheHostAnswers() throws Exception {
        // Nothing listens on this port until the ServerSocket below opens it.
        int port = freePort();
        Profile profile = activeProfile();
        profile.setPortalUrl("http://127.0.0.1:" + port + "/");
        Intent intent = new Intent(context, HostNotFoundDialog.class)
                .putExtra("args", new HostNotFoundDialog.Arguments(profile, "Connection error", true, true));
        HostNotFoundDialog dialog = Robolectric.buildActivity(HostNotFoundDialog.class, intent).setup().get();
        // About 2.5 seconds of real time with the looper idling, long enough for repeated checks,
        // while the host stays down.
        long until = System.currentTimeMillis() + 2500;
        await("a few checks", () -> System.currentTimeMillis() > until);
        assertFalse("the host is down: the dialog stays", dialog.isFinishing());

        // Opening the port lets the dialog's next check succeed; the socket stays open until the
        // dialog has finished.
        try (ServerSocket host = new ServerSocket(port)) {
            await("the dialog to see the host", dialog::isFinishing);
        }
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
    }

    /** Exit closes the dialog without a result, so the main screen doesn't reload. */
    @Test
    public void exitClosesTheDialogCancelled() {
        Intent intent = new Intent(context, HostNotFoundDialog.class)
                .putExtra("args", new HostNotFoundDialog.Arguments(activeProfile(), "Connection error", true, false));
        HostNotFoundDialog dialog = Robolectric.buildActivity(HostNotFoundDialog.class, intent).setup().get();
        assertEquals("Change URL is hidden when the URL can't change", android.view.View.GONE,
                dialog.findViewById(R.id.change_url_button).getVisibility());
        dialog.findViewById(R.id.exit_button).performClick();
        // The dialog finishes at once with a cancelled result.
        assertTrue(dialog.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(dialog).getResultCode());
    }

    /** The overlays hide once the controls timeout has passed, and a touch on the screen shows them again. */
    @Test
    public void overlaysHideAfterTheTimeoutAndComeBackOnTouch() {
        MainActivity activity = launch(launcherIntent()).get();
        View overlays = activity.findViewById(R.id.overlay_container);
        assertEquals(View.VISIBLE, overlays.getVisibility());

        // The test floors the timeout at 1000 ms and idles 500 ms past it. For example, a 5000 ms
        // setting idles 5500 ms.
        int timeout = Math.max(1000, settings().settings.getControlsDisplayTimeout());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(timeout + 500));
        assertEquals("hidden after the timeout", View.GONE, overlays.getVisibility());

        // One finger down at (200, 400), dispatched through the activity.
        activity.dispatchTouchEvent(fingerDown(200f, 400f));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("shown again on a touch", View.VISIBLE, overlays.getVisibility());
    }

    /** The drawer's settings items are behind the settings password when the settings say so. */
    @Test
    public void drawerSettingsItemAsksForThePassword() {
        SettingsRepositoryImpl repository = settings();
        // Password protection and the password are saved before launch, because the activity reads
        // them then.
        repository.settings.setSettingsPasswordProtected(true);
        repository.settings.setSettingsPassword("4321");
        repository.save();
        MainActivity activity = launch(launcherIntent()).get();
        // Drains the queue so the later reads see only what the drawer opened.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // the first-start dialog
        }
        ListView drawer = activity.findViewById(R.id.drawer_list);

        // Position 1 is the settings item; with a wrong password, nothing is started.
        clickDrawerItem(drawer, 1);
        answerPassword("1111");
        assertNull("a wrong password opens nothing", shadowOf(activity).getNextStartedActivity());

        clickDrawerItem(drawer, 1);
        answerPassword("4321");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the right password opens the settings", started);
        assertEquals(AppSettings.class.getName(), started.getComponent().getClassName());
    }

    /** The drawer's reload item loads the portal again. */
    @Test
    public void drawerReloadItemReloadsThePortal() {
        setPortalUrl(activeProfile(), server.url());
        MainActivity activity = launch(launcherIntent()).get();
        awaitLoaded(activity, server.url());

        setPortalUrl(activeProfile(), server.url() + "?drawer");
        // Position 2 reloads the portal, and the reload must read the profile's changed URL.
        clickDrawerItem(activity.findViewById(R.id.drawer_list), 2);
        awaitLoaded(activity, server.url() + "?drawer");
    }

    private static void clickDrawerItem(ListView drawer, int position) {
        // Clicks by position with a null view and the position as the id; idling then runs what
        // the click posted.
        drawer.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void answerPassword(String password) {
        // Takes the most recent dialog; the password field is found anywhere in its view tree.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("the password is asked", dialog);
        EditText input = findEditText(dialog.getWindow().getDecorView());
        assertNotNull("the password dialog has a field", input);
        input.setText(password);
        // The dialog may be an AppCompat or a framework AlertDialog, so the positive button is
        // read from whichever type it is.
        View ok = dialog instanceof androidx.appcompat.app.AlertDialog
                ? ((androidx.appcompat.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE)
                : ((android.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE);
        ok.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A depth-first search in child order that returns the first EditText found, or null if there
     * is none.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static MotionEvent fingerDown(float x, float y) {
        MotionEvent.PointerProperties properties = new MotionEvent.PointerProperties();
        properties.id = 0;
        properties.toolType = MotionEvent.TOOL_TYPE_FINGER;
        MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
        coords.x = x;
        coords.y = y;
        // A single-pointer ACTION_DOWN with down and event times of 0, scale 1 and no meta state.
        return MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, new MotionEvent.PointerProperties[]{properties},
                new MotionEvent.PointerCoords[]{coords}, 0, 0, 1f, 1f, 0, 0, 0, 0);
    }

    /** The HDMI and screen broadcasts reach the display state while the screen lives; destroy unregisters the receiver. */
    @Test
    public void hdmiReceiverFollowsBroadcastsUntilDestroy() {
        ActivityController<MainActivity> controller = launch(launcherIntent());
        // The activity's HDMI controller is read as the receiver, so the test can inspect its
        // connection events.
        HdmiReceiver hdmi = (HdmiReceiver) controller.get().hdmiController;
        // An unplugged broadcast drives the value to false, and SCREEN_ON drives it back to true.
        context.sendBroadcast(new Intent(HdmiReceiver.ACTION_HDMI_PLUGGED).putExtra(HdmiReceiver.EXTRA_HDMI_PLUGGED_STATE, false));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("unplugged", hdmi.getConnection().getEvents().getValue());
        context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("screen on again", hdmi.getConnection().getEvents().getValue());

        // After destroy, SCREEN_OFF is sent; the value staying true is what the test reads as the
        // receiver being unregistered.
        controller.pause().stop().destroy();
        context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("no broadcast reaches it after destroy", hdmi.getConnection().getEvents().getValue());
    }

    /**
     * The on-screen remote's action button opens the toolbar menu with its five submenus; the aspect
     * submenu checks the mode in use, a pick there is stored, and the toolbar hides with the menu.
     */
    @Test
    public void actionButtonOpensTheMenuWithTheAspectInUse() {
        SettingsRepositoryImpl repository = settings();
        // The aspect ratio is saved as 4:3 before launch, so the submenu should check 4:3.
        repository.settings.setVideoAspectRatio(AspectRatio.SURFACE_4_3);
        repository.save();
        MainActivity activity = launch(launcherIntent()).get();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);

        activity.findViewById(R.id.action_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, toolbar.getVisibility());
        // The action button must both show the toolbar and open its overflow menu.
        assertTrue("the menu shows", toolbar.isOverflowMenuShowing());
        Menu menu = toolbar.getMenu();
        int submenus = 0;
        for (int i = 0; i < menu.size(); i++) {
            // Counts only visible items that own a submenu.
            submenus += menu.getItem(i).isVisible() && menu.getItem(i).hasSubMenu() ? 1 : 0;
        }
        assertEquals(5, submenus);

        menu.performIdentifierAction(R.id.menu_select_aspect_ratio, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Menu aspect = menu.findItem(R.id.menu_select_aspect_ratio).getSubMenu();
        for (int i = 0; i < aspect.size(); i++) {
            MenuItem item = aspect.getItem(i);
            // Each item is checked only when it is the 4:3 item; its title is used as the failure
            // message.
            assertEquals(item.getTitle().toString(), item.getItemId() == R.id.aspect_ratio_4_3, item.isChecked());
        }

        // The pick of 16:9 is stored off the click path, so the test waits for the stored value.
        aspect.performIdentifierAction(R.id.aspect_ratio_16_9, 0);
        await("the pick to be stored", () -> settings().storage.getSettings().getVideoAspectRatio() == AspectRatio.SURFACE_16_9);
        assertEquals("the toolbar hides with the menu", View.INVISIBLE, toolbar.getVisibility());
    }

    private static ShadowActivity.IntentForResult nextDialogRequest(ShadowActivity shadow) {
        ShadowActivity.IntentForResult next;
        // Requests ahead of the dialog are taken off the queue and dropped.
        while ((next = shadow.getNextStartedActivityForResult()) != null) {
            if (HostNotFoundDialog.class.getName().equals(next.intent.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    private static int freePort() throws Exception {
        // Port 0 lets the system choose a free port; the socket closes on return, so the port is
        // free but not reserved.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
