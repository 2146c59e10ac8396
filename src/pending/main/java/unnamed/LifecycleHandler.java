package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.telvovia.stbemu.platform.BackgroundJobService;

public final class LifecycleHandler implements ActivityCallbacks {

	public final Handler handler;
	/**
	 * Last value given to setAppVisible2; a call with the same value changes nothing.
	 */
	public boolean appVisible;

	public final void setAppVisible2 (final boolean visible) {
		final LogTree log = AppLogger.forest;
		log.tag("[activity:lf-handler]");
		log.d("setAppVisible(%s)", visible);

		if (visible == this.appVisible) {
			log.i("state was not changed");
			return;
		}

		this.appVisible = visible;
		// The field changes at once, but the follow-up work runs on the main looper 200 ms later.
		this.handler.postDelayed(new IndexedRunnable(visible, this, 2), 200L);
	}

	public LifecycleHandler () {
		// Bound to the main looper, so posted work runs on the UI thread whichever thread posts
		// it.
		this.handler = new Handler(Looper.getMainLooper());
	}

	@Override
	public final void onActivityCreated (final Activity activity, final Bundle savedInstanceState) {
		ParamChecks.checkNotNullParam(activity, "activity");
		final LogTree log = AppLogger.forest;
		log.tag("[activity:lf-handler]");
		log.d("onActivityCreated(%s, %s)", activity, savedInstanceState);
	}

	@Override
	public final void onActivityDestroyed (final Activity activity) {
		ParamChecks.checkNotNullParam(activity, "activity");
		final LogTree log = AppLogger.forest;
		log.tag("[activity:lf-handler]");
		log.d("onActivityDestroyed(%s)", activity);
	}

	@Override
	public final void onActivityPaused (final Activity activity) {
		ParamChecks.checkNotNullParam(activity, "activity");
		final LogTree log = AppLogger.forest;
		log.tag("[activity:lf-handler]");
		log.d("onActivityPaused(%s)", activity);

		// A missing intent counts as not opting out, so the check is still queued.
		if (activity.getIntent() == null || !activity.getIntent().getBooleanExtra("skip-bg-check", false)) {
			// Queue a background visibility check unless the intent opts out of it.
			log.tag("[activity:bg-job]");
			log.d("checkVisibility(%s)", activity);
			// onActivityResumed clears this flag again.
			BackgroundJobService.visibilityCheckPending = true;
			final Intent intent = new Intent(activity, BackgroundJobService.class);
			final ComponentName component = new ComponentName(activity, BackgroundJobService.class);

			// Enqueuing is serialised on QueuedJobService.LOCK; the same job id 4567 goes to
			// getEnqueuer and checkJobId.
			synchronized (QueuedJobService.LOCK) {
				final JobEnqueuer enqueuer = QueuedJobService.getEnqueuer(activity, component, true, 4567);
				enqueuer.checkJobId(4567);
				enqueuer.enqueue(intent);
			}
		}
	}

	@Override
	public final void onActivityResumed (final Activity activity) {
		ParamChecks.checkNotNullParam(activity, "activity");
		final LogTree log = AppLogger.forest;
		log.tag("[activity:lf-handler]");
		log.d("onActivityResumed(%s)", activity);
		log.d("cancel()");

		// Cancel a pending background check and wake anything waiting on it.
		final Object lock = BackgroundJobService.LOCK;

		// notifyAll must be called while holding the lock's monitor, so the flag is cleared inside
		// the same block.
		synchronized (lock) {
			BackgroundJobService.visibilityCheckPending = false;
			lock.notifyAll();
			log.tag("[activity:bg-job]");
			log.d("lock notified");
		}

		// A resume always reports the app as visible; if it already was, this only logs.
		this.setAppVisible2(true);
	}

	@Override
	public final void onActivitySaveInstanceState (final Activity activity, final Bundle outState) {
		ParamChecks.checkNotNullParam(activity, "activity");
		ParamChecks.checkNotNullParam(outState, "outState");
		final LogTree log = AppLogger.forest;
		log.tag("[activity:lf-handler]");
		log.d("onActivitySaveInstanceState(%s, %s)", activity, outState);
	}

	@Override
	public final void onActivityStarted (final Activity activity) {
		ParamChecks.checkNotNullParam(activity, "activity");
		final LogTree log = AppLogger.forest;
		log.tag("[activity:lf-handler]");
		log.d("onActivityStarted(%s)", activity);
	}

	@Override
	public final void onActivityStopped (final Activity activity) {
		ParamChecks.checkNotNullParam(activity, "activity");
		final LogTree log = AppLogger.forest;
		log.tag("[activity:lf-handler]");
		log.d("onActivityStopped(%s)", activity);
	}

}
