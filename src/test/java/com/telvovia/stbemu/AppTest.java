/*
 * Checks App under Robolectric, which has already created it before each test runs. The tests
 * cover the component and seeded settings of a fresh install, the crash-reporting preference and
 * cache path, the mapping of stored language codes to locales, injection dispatched by class, and
 * the lifecycle handler's background-check flag.
 */
package com.telvovia.stbemu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;


import com.telvovia.stbemu.platform.BackgroundJobService;
import com.telvovia.stbemu.services.UpdateRecommendationsService;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ComponentHolder;
import unnamed.LifecycleHandler;
import unnamed.SettingsRepositoryImpl;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * The cast holds only while the manifest names App as the application class.
     */
    private final App app = (App) RuntimeEnvironment.getApplication();

    @Test
    public void startBuildsTheAppFromItsDatabase() {
        assertNotNull(app.appComponent);
        // The global provider and App's own settingsRepository must hand out the same object.
        assertSame(ComponentHolder.component.settingsRepositoryProvider.get(), app.settingsRepository.get());
        SettingsRepositoryImpl settings = (SettingsRepositoryImpl) app.settingsRepository.get();
        // a fresh install: the seeded default settings
        assertTrue(settings.settings.isFirstStart());
        assertEquals("default", settings.settings.getAppLanguage());
        // crash report collection is switched on and kept
        assertTrue(app.getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE)
                .getBoolean("firebase_crashlytics_collection_enabled", false));
        // cachePath is static and must equal the external cache directory's absolute path.
        assertEquals(app.getExternalCacheDir().getAbsolutePath(), App.cachePath);
    }

    @Test
    public void appLanguageFromTheSettingsPicksTheLocale() {
        SettingsRepositoryImpl settings = ComponentHolder.component.settingsRepositoryProvider.get();
        // Each row pairs a stored code with its expected locale. For example, "bn" gains the IN
        // country and "de-AT" drops its country to plain German.
        Object[][] cases = {
                {"zh-TW", Locale.TRADITIONAL_CHINESE},
                {"zh-CN", Locale.CHINA},
                {"pt-BR", new Locale("pt", "BR")},
                {"bn", new Locale("bn", "IN")},
                {"de-AT", new Locale("de")},
        };
        for (Object[] c : cases) {
            settings.settings.setAppLanguage((String) c[0]);
            // Each code is saved before applyLanguage is called, and both App.appLocale and the
            // app's resource configuration are checked.
            settings.save();
            App.applyLanguage(app);
            // The code is used as the assertion message, so a failure names the case.
            assertEquals(c[0].toString(), c[1], App.appLocale);
            assertEquals(c[1], app.getResources().getConfiguration().getLocales().get(0));
        }
    }

    @Test
    public void injectorsAreBoundByClass() {
        UpdateRecommendationsService service = new UpdateRecommendationsService();
        // A bound class has its profileRepository filled in; an Object, which has no binding, must
        // throw IllegalArgumentException.
        app.appComponent.inject(service);
        assertSame(ComponentHolder.component.profileRepositoryProvider.get(), service.profileRepository);
        assertThrows(IllegalArgumentException.class, () -> app.appComponent.inject(new Object()));
    }

    @Test
    public void pausingQueuesABackgroundCheckThatResumingCancels() {
        LifecycleHandler handler = ComponentHolder.component.lifecycleCallbacksProvider.get();
        // The flag is static, so it is reset first and the test doesn't depend on what earlier
        // code left there.
        BackgroundJobService.visibilityCheckPending = false;

        Activity skipping = Robolectric.buildActivity(Activity.class, new Intent().putExtra("skip-bg-check", true)).get();
        // An activity whose intent carries skip-bg-check queues nothing when paused.
        handler.onActivityPaused(skipping);
        assertFalse(BackgroundJobService.visibilityCheckPending);

        Activity activity = Robolectric.buildActivity(Activity.class).get();
        handler.onActivityPaused(activity);
        assertTrue(BackgroundJobService.visibilityCheckPending);

        // Resuming clears the pending check and marks the app visible.
        handler.onActivityResumed(activity);
        assertFalse(BackgroundJobService.visibilityCheckPending);
        assertTrue(handler.appVisible);
    }
}
