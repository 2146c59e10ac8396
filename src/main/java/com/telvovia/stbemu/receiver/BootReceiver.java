/*
 * Handles broadcasts by first injecting its settings and recommendation dependencies from the App
 * component, which happens for every intent. Only a boot-completed action does more. It optionally
 * launches MainActivity when auto-start is enabled. It then schedules a repeating alarm that
 * starts UpdateRecommendationsService when the recommendation setting is on and the device is in
 * television UI mode. The TV check is stored in the static TvDeviceCache.isTvDevice, so
 * UiModeManager is queried at most once per process.
 */
package com.telvovia.stbemu.receiver;

import kotlin.jvm.internal.Intrinsics;
import unnamed.AppLogger;
import unnamed.LogTree;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.app.UiModeManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.telvovia.stbemu.App;
import com.telvovia.stbemu.activities.MainActivity;
import com.telvovia.stbemu.services.UpdateRecommendationsService;

import dagger.internal.Preconditions;

import unnamed.TvDeviceCache;
import unnamed.InjectorOwner;
import unnamed.Injector;
import unnamed.Recommendations;
import unnamed.RecommendationsImpl;
import unnamed.SettingsRepositoryImpl;

public final class BootReceiver extends BroadcastReceiver
{
	/**
	 * Both fields stay null until component.inject(this) fills them; reading either before that
	 * throws.
	 */
	public SettingsRepositoryImpl settingsRepository;
	public Recommendations recommendations;

	@Override
	public final void onReceive(final Context context, final Intent intent) {
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(intent, "intent");
		final Application applicationContext = (Application)context.getApplicationContext();
		// The application object must implement InjectorOwner; otherwise control falls through to
		// the RuntimeException at the end.
		if (applicationContext instanceof InjectorOwner) {
			final InjectorOwner hasInjector = (InjectorOwner)applicationContext;
			// The owner is also cast to App to reach appComponent, so any other InjectorOwner type
			// would fail here with ClassCastException.
			final App app = (App)hasInjector;
			final Injector component = app.appComponent;
			// Throws with the formatted message if appComponent is still null, before any
			// injection is attempted.
			Preconditions.checkNotNull(component, "%s.androidInjector() returned null", hasInjector.getClass());
			component.inject(this);
			// Any other action returns right after injection without touching settings or alarms.
			if (Intrinsics.areEqual("android.intent.action.BOOT_COMPLETED", intent.getAction())) {
				SettingsRepositoryImpl settingsRepository;
				if (this.settingsRepository != null) {
					settingsRepository = this.settingsRepository;
				}
				else {
					// This call always throws, so the following throw is never reached; it only
					// satisfies definite assignment.
					Intrinsics.throwUninitializedPropertyAccessException("settingsRepository");
					throw null;
				}
				final boolean autoStartOnBoot = settingsRepository.settings.isAutoStartOnBoot();
				AppLogger.forest.d("Auto Start on boot: %s", autoStartOnBoot);
				if (autoStartOnBoot) {
					try {
						final Intent mainIntent = new Intent(context, MainActivity.class);
						// A context that is not an activity needs FLAG_ACTIVITY_NEW_TASK to start
						// an activity.
						mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(mainIntent);
					}
					catch (Exception ex) {
						AppLogger.forest.e((Throwable)ex, "Cannot start main activity on boot");
					}
				}
				final LogTree logger = AppLogger.forest;
				logger.d("Recommendations enabled: %s", true);
				Recommendations recommendations;
				if (this.recommendations != null) {
					recommendations = this.recommendations;
				}
				else {
					Intrinsics.throwUninitializedPropertyAccessException("recommendations");
					throw null;
				}
				final RecommendationsImpl recommendationsImpl = (RecommendationsImpl)recommendations;
				if (recommendationsImpl.settingsRepository.settings.isUseRecommendationService()) {
					logger.d("Scheduling recommendations update");
					final Context recommendationsContext = recommendationsImpl.context;
					Intrinsics.checkNotNullParameter(recommendationsContext, "context");
					// Starts as true and is cleared unless UI mode is television; a missing
					// UiModeManager also counts as non-TV.
					boolean tvDevice = true;
					final Boolean cached = TvDeviceCache.isTvDevice;
					if (cached != null) {
						tvDevice = cached;
					}
					else {
						final Object uiModeService = recommendationsContext.getApplicationContext().getSystemService("uimode");
						UiModeManager uiModeManager;
						if (uiModeService instanceof UiModeManager) {
							uiModeManager = (UiModeManager)uiModeService;
						}
						else {
							uiModeManager = null;
						}
						if (uiModeManager == null || uiModeManager.getCurrentModeType() != Configuration.UI_MODE_TYPE_TELEVISION) {
							tvDevice = false;
						}
						// The result is stored in the shared static cache, so later calls reuse it
						// without querying the system service.
						TvDeviceCache.isTvDevice = tvDevice;
					}
					if (tvDevice) {
						logger.d("Running on a TV Device");
						final Object systemService = recommendationsContext.getSystemService("alarm");
						AlarmManager alarmManager;
						if (systemService instanceof AlarmManager) {
							alarmManager = (AlarmManager)systemService;
						}
						else {
							alarmManager = null;
						}
						if (alarmManager == null) {
							logger.w("Alarm manager is not available");
						}
						else {
							// ELAPSED_REALTIME does not wake the device. The first trigger is 5000
							// ms after boot, and repeats follow roughly every 1,800,000 ms, which
							// is 30 minutes. Rescheduling with an equal PendingIntent (same
							// component, request code 0) replaces the earlier alarm instead of
							// adding another.
							alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME, 5000L, 1800000L, PendingIntent.getService(recommendationsContext, 0, new Intent(recommendationsContext, UpdateRecommendationsService.class), PendingIntent.FLAG_IMMUTABLE));
						}
					}
					else {
						logger.d("Running on a non-TV Device");
					}
				}
			}
			return;
		}
		throw new RuntimeException(String.format("%s does not implement %s", applicationContext.getClass().getCanonicalName(), InjectorOwner.class.getCanonicalName()));
	}
}
