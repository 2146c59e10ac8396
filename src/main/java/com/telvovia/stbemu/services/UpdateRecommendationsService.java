/*
 * Runs on IntentService's worker thread to refresh recommendation cards. After injection, it loads
 * every profile and posts at most three notifications with the shared tag "stbemu_notification_1"
 * and ids 0, 1 and 2. createProfilePendingIntent gives each card a launch of MainActivity for its
 * profile, preceded by the parent-activity chain from the manifest metadata. Any exception during
 * the loop is logged and ends the update.
 */
package com.telvovia.stbemu.services;

import kotlin.jvm.internal.Intrinsics;
import unnamed.AndroidInjection;
import unnamed.AppLogger;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.telvovia.stb.emu.pro.R;
import com.telvovia.stbemu.activities.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.ProfileRepository;
import androidx.core.app.NavUtils;
import unnamed.Profile;
import unnamed.ProfileRepositoryImpl;
import unnamed.RecommendationBuilder;

public final class UpdateRecommendationsService extends IntentService
{
	/**
	 * Filled by AndroidInjection.inject at the start of onHandleIntent; it is null before that.
	 */
	public ProfileRepository profileRepository;

	public UpdateRecommendationsService() {
		super("RecommendationService");
	}

	public final PendingIntent createProfilePendingIntent(final Profile profile) {
		final Intent intent = new Intent(this, MainActivity.class);
		intent.putExtra("profile-id", profile.getId());
		// PendingIntent matching ignores extras, so a per-profile action keeps profiles apart.
		// Without it, FLAG_UPDATE_CURRENT would make every card share one PendingIntent carrying
		// the last profile's id.
		intent.setAction(String.valueOf(profile.getId()));
		final ArrayList<Intent> list = new ArrayList<>();
		final ComponentName component = new ComponentName(this, MainActivity.class);
		// The list is empty here, so insertIndex is 0 and each parent found while walking upward
		// goes to the front. If MainActivity had parent P whose parent is R, the list would become
		// [R, P], then [R, P, MainActivity] once the target is appended.
		final int insertIndex = list.size();
		try {
			// Put the chain of parent activities in front of the target intent
			for (Intent parentIntent = NavUtils.getParentActivityIntent(this, component); parentIntent != null; parentIntent = NavUtils.getParentActivityIntent(this, parentIntent.getComponent())) {
				list.add(insertIndex, parentIntent);
			}
		}
		catch (PackageManager.NameNotFoundException ex) {
			Log.e("TaskStackBuilder", "Bad ComponentName while traversing activity parent metadata");
			// This exception escapes to the catch in onHandleIntent, which ends the whole update.
			throw new IllegalArgumentException(ex);
		}
		list.add(intent);
		int n2;
		// FLAG_IMMUTABLE is added only on SDK levels above M.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
			n2 = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
		}
		else {
			n2 = PendingIntent.FLAG_UPDATE_CURRENT;
		}
		if (list.isEmpty()) {
			throw new IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent");
		}
		Intent[] intents = list.toArray(new Intent[0]);
		// The root intent is copied and given NEW_TASK and CLEAR_TASK, so opening a card replaces
		// any existing task with this stack.
		intents[0] = new Intent(intents[0]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		return PendingIntent.getActivities(this, 0, intents, n2, null);
	}

	@Override
	public final void onHandleIntent(final Intent intent) {
		AppLogger.forest.d("Updating recommendation cards");
		// Injection must precede the profileRepository read below.
		AndroidInjection.inject(this);
		final Object systemService = this.getSystemService("notification");
		NotificationManager notificationManager;
		if (systemService instanceof NotificationManager) {
			notificationManager = (NotificationManager)systemService;
		}
		else {
			notificationManager = null;
		}
		if (notificationManager == null) {
			AppLogger.forest.w("Notification manager not available");
			return;
		}
		try {
			ProfileRepository profileRepository;
			if (this.profileRepository != null) {
				profileRepository = this.profileRepository;
			}
			else {
				Intrinsics.throwUninitializedPropertyAccessException("profileRepository");
				throw null;
			}
			// n is both the notification id and the loop's cap. It passes 3, 2 and 1 as the fourth
			// builder argument for successive cards, and true as the fifth only for the first.
			int n = 0;
			final Iterator<Profile> iterator = ((ProfileRepositoryImpl)profileRepository).getAll().iterator();
			while (iterator.hasNext()) {
				final Profile profile = iterator.next();
				AppLogger.forest.d("Recommendation - %s", profile.getName());
				final String string = this.getApplicationContext().getString(R.string.application_name);
				Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
				final String name = profile.getName();
				Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
				final PendingIntent profilePendingIntent = this.createProfilePendingIntent(profile);
				// A null PendingIntent skips the profile without advancing n.
				if (profilePendingIntent == null) {
					continue;
				}
				final Notification notification = new RecommendationBuilder(this.getApplicationContext(), name, string, 3 - n, n == 0, profilePendingIntent).build();
				if (notification == null) {
					AppLogger.forest.d("Notification not set");
				}
				else {
					try {
						// Reusing the same tag with ids 0 to 2 replaces earlier cards on each run
						// instead of accumulating them.
						notificationManager.notify("stbemu_notification_1", n, notification);
					}
					catch (RuntimeException ex) {
						AppLogger.forest.w((Throwable)ex);
					}
				}
				// n advances even when the notification was null or notify failed, so at most
				// three profiles reach this point.
				n++;
				if (n < 3) {
					continue;
				}
				break;
			}
		}
		catch (Exception ex2) {
			AppLogger.forest.d("Unable to update recommendation");
			AppLogger.forest.e((Throwable)ex2);
		}
	}
}
