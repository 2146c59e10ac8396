package com.telvovia.stbemu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.jupnp.transport.Router;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import com.telvovia.stbemu.features.network.upnp.impl.android.AndroidUpnpServiceImpl;

import portal.PortalServer;
import unnamed.ComponentHolder;
import unnamed.PortalWebView;
import unnamed.Profile;
import unnamed.SettingsRepositoryImpl;
import unnamed.StorageInfo;
import unnamed.StorageMountManager;
import unnamed.StorageTestSupportKt;
import unnamed.WebViewManagerImpl;

/**
 * Starts the program in its host, Robolectric (see README): App, the stand-in portal server, the
 * active profile pointed at it (or at -Dportal.url), then the launcher activity. Prints what runs.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SettingsRepositoryImpl settings = ComponentHolder.component.settingsRepositoryProvider.get();
        System.out.println("Started " + app.getClass().getName() + " (settings from the database: first start "
                + settings.settings.isFirstStart() + ", language " + settings.settings.getAppLanguage() + ")");
        try (PortalServer server = new PortalServer(new File("stubs/portal/files"))) {
            String url = System.getProperty("portal.url", server.url());
            Profile profile = settings.storage.currentProfile();
            profile.setPortalUrl(url);
            ComponentHolder.component.profileRepositoryProvider.get().update(profile);
            System.out.println("Profile '" + profile.getName() + "' points at the portal " + url);

            ServiceController<AndroidUpnpServiceImpl> upnp = startBoundServices(app);
            System.out.println("The UPnP service runs for MainActivity to bind (UPnP on in the settings, now or later)");
            Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Class<? extends Activity> main = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(main, launcher).setup().get();
            System.out.println("Started " + activity.getClass().getName() + " from the launcher intent");
            Intent started;
            while ((started = shadowOf(activity).getNextStartedActivity()) != null) {
                System.out.println("  it opened " + started.getComponent().getClassName());
            }
            WebViewManagerImpl webViews = ComponentHolder.component.webViewManagerProvider.get();
            long end = System.currentTimeMillis() + 20_000;
            PortalWebView view = null;
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
                view = (PortalWebView) webViews.activeWebView();
                if (view != null && shadowOf(view).getLastLoadedUrl() != null) {
                    break;
                }
                Thread.sleep(20);
            }
            if (view != null) {
                System.out.println("  the portal web view loaded " + shadowOf(view).getLastLoadedUrl()
                        + " as '" + view.getSettings().getUserAgentString() + "'");
            } else {
                System.out.println("  no portal web view was opened");
            }

            // A folder stands for a USB stick (-Dusb.dir, else target/usb-stick): it is plugged in as
            // Android reports a mounted one, and the page's storage calls see it.
            File stick = new File(System.getProperty("usb.dir", "target/usb-stick"));
            stick.mkdirs();
            StorageTestSupportKt.plugUsbStick(stick);
            StorageMountManager storage = ComponentHolder.component.storageMountManagerProvider.get();
            for (long wait = System.currentTimeMillis() + 5_000; storage.getMountPoints().isEmpty() && System.currentTimeMillis() < wait; ) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
                Thread.sleep(20);
            }
            for (StorageInfo mount : storage.getMountPoints()) {
                System.out.println("USB stick " + mount.realPath + " is mounted at " + mount.mountPath);
            }

            // -Dstart.seconds=N keeps the program running that long, for a user's remote control to reach it.
            long until = System.currentTimeMillis() + Long.getLong("start.seconds", 0) * 1000;
            while (System.currentTimeMillis() < until) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
                Thread.sleep(20);
            }
            stopBoundServices(upnp);
        }
    }

    /**
     * The host's part of binding, which Android does and Robolectric doesn't: creates the UPnP
     * service and hands its binder to whoever binds it, so that MainActivity's bind connects whether
     * UPnP was on at start or is switched on later in the settings. Returns its controller.
     */
    public static ServiceController<AndroidUpnpServiceImpl> startBoundServices(Application app) {
        ServiceController<AndroidUpnpServiceImpl> upnp = Robolectric.buildService(AndroidUpnpServiceImpl.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, AndroidUpnpServiceImpl.class), upnp.get().onBind(new Intent()));
        return upnp;
    }

    /**
     * Ends the UPnP service, as Android does when the program ends, and waits until its stack has
     * stopped on its own thread: the stacks in this JVM share jUPnP's one Jetty server.
     */
    public static void stopBoundServices(ServiceController<AndroidUpnpServiceImpl> upnp) throws Exception {
        Router router = upnp.get().upnpService.getRouter();
        upnp.destroy();
        long end = System.currentTimeMillis() + 10_000;
        while (router.isEnabled() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
    }
}
