package com.telvovia.stbemu.platform;

import android.content.Intent;

import androidx.core.app.JobIntentService;

import unnamed.AndroidInjection;
import unnamed.AppLogger;
import unnamed.LifecycleHandler;

/**
 * Background visibility check. LifecycleHandler enqueues it (job id 4567) when an activity pauses,
 * with visibilityCheckPending set; a resume of any activity clears the flag and notifies LOCK. If
 * no activity resumed within CHECK_DELAY_MS, the app has gone to the background and the handler is
 * told that it is no longer visible.
 */
public final class BackgroundJobService extends JobIntentService {
    public static final Object LOCK = new Object();
    public static volatile boolean visibilityCheckPending;
    public static final long CHECK_DELAY_MS = 1000L;

    public LifecycleHandler lifecycleHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        AndroidInjection.inject(this);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        final boolean background;
        synchronized (LOCK) {
            if (visibilityCheckPending) {
                try {
                    LOCK.wait(CHECK_DELAY_MS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            background = visibilityCheckPending;
            visibilityCheckPending = false;
        }
        AppLogger.forest.tag("[activity:bg-job]");
        AppLogger.forest.d("visibility check: %s", background ? "in background" : "visible");
        if (background && lifecycleHandler != null) {
            lifecycleHandler.setAppVisible(false);
        }
    }
}
