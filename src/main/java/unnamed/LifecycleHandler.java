/*
 * Logs every activity lifecycle event for the app and ties two of them to a background visibility
 * check. On pause it sets BackgroundJobService.visibilityCheckPending and enqueues work for that
 * service, unless the activity's intent opts out. On resume it clears the same flag under
 * BackgroundJobService.LOCK, wakes any threads waiting on that lock, and marks the app visible.
 * setAppVisible records the new state at once and hands it to a runnable posted on the main thread
 * 200 ms later.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.JobIntentService;

import com.telvovia.stbemu.platform.BackgroundJobService;

import kotlin.jvm.internal.Intrinsics;

public final class LifecycleHandler implements Application.ActivityLifecycleCallbacks {

	/**
	 * Bound to the main looper, so runnables posted from setAppVisible run on the UI thread
	 * whatever thread calls it.
	 */
	public final Handler handler;
	/**
	 * Last value given to setAppVisible; a call with the same value changes nothing.
	 */
	public boolean appVisible;

	public final void setAppVisible (final boolean visible) {
		final LogTree log = AppLogger.forest;
		log.tag("[activity:lf-handler]");
		log.d("setAppVisible(%s)", visible);

		if (visible == this.appVisible) {
			log.i("state was not changed");
			return;
		}

		// The field is updated now, not when the runnable runs, so a repeat call within the 200 ms
		// is ignored. A change to true and then to false queues two runnables, each carrying its
		// own value.
		this.appVisible = visible;
		this.handler.postDelayed(new IndexedRunnable(visible, this, 2), 200L);
	}

	public LifecycleHandler () {
		this.handler = new Handler(Looper.getMainLooper());
	}

	@Override
	public final void onActivityCreated (final Activity activity, final Bundle savedInstanceState) {
		// Fails at once with an exception when the activity is null, before any logging.
		Intrinsics.checkNotNullParameter(activity, "activity");
		final LogTree log = AppLogger.forest;
		log.tag("[activity:lf-handler]");
		log.d("onActivityCreated(%s, %s)", activity, savedInstanceState);
	}

	@Override
	public final void onActivityDestroyed (final Activity activity) {
		Intrinsics.checkNotNullParameter(activity, "activity");
		final LogTree log = AppLogger.forest;
		log.tag("[activity:lf-handler]");
		log.d("onActivityDestroyed(%s)", activity);
	}

	@Override
	public final void onActivityPaused (final Activity activity) {
		Intrinsics.checkNotNullParameter(activity, "activity");
		final LogTree log = AppLogger.forest;
		log.tag("[activity:lf-handler]");
		log.d("onActivityPaused(%s)", activity);

		// A null intent counts as no opt-out, so the check is still queued.
		if (activity.getIntent() == null || !activity.getIntent().getBooleanExtra("skip-bg-check", false)) {
			// Queue a background visibility check unless the intent opts out of it.
			log.tag("[activity:bg-job]");
			log.d("checkVisibility(%s)", activity);
			// Set before the work is enqueued. A resume that comes before the job runs clears it
			// again under LOCK.
			BackgroundJobService.visibilityCheckPending = true;
			final Intent intent = new Intent(activity, BackgroundJobService.class);
			final ComponentName component = new ComponentName(activity, BackgroundJobService.class);

			// The job id 4567 identifies the background check's work queue.
			JobIntentService.enqueueWork(activity, component, 4567, intent);
		}
	}

	@Override
	public final void onActivityResumed (final Activity activity) {
		Intrinsics.checkNotNullParameter(activity, "activity");
		final LogTree log = AppLogger.forest;
		log.tag("[activity:lf-handler]");
		log.d("onActivityResumed(%s)", activity);
		log.d("cancel()");

		// Cancel a pending background check and wake anything waiting on it.
		final Object lock = BackgroundJobService.LOCK;

		// notifyAll must hold the lock's monitor or it throws IllegalMonitorStateException.
		// Clearing the flag inside the same block means waiters that wake up see it as false.
		synchronized (lock) {
			BackgroundJobService.visibilityCheckPending = false;
			lock.notifyAll();
			log.tag("[activity:bg-job]");
			log.d("lock notified");
		}

		// Runs on every resume, but repeated resumes while already visible stop at the
		// unchanged-state check.
		this.setAppVisible(true);
	}

	@Override
	public final void onActivitySaveInstanceState (final Activity activity, final Bundle outState) {
		Intrinsics.checkNotNullParameter(activity, "activity");
		Intrinsics.checkNotNullParameter(outState, "outState");
		final LogTree log = AppLogger.forest;
		log.tag("[activity:lf-handler]");
		log.d("onActivitySaveInstanceState(%s, %s)", activity, outState);
	}

	@Override
	public final void onActivityStarted (final Activity activity) {
		Intrinsics.checkNotNullParameter(activity, "activity");
		final LogTree log = AppLogger.forest;
		log.tag("[activity:lf-handler]");
		log.d("onActivityStarted(%s)", activity);
	}

	@Override
	public final void onActivityStopped (final Activity activity) {
		Intrinsics.checkNotNullParameter(activity, "activity");
		final LogTree log = AppLogger.forest;
		log.tag("[activity:lf-handler]");
		log.d("onActivityStopped(%s)", activity);
	}

}
