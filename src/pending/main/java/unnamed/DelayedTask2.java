/*
 * Delayed task whose work is chosen by mode, with the owner object cast to the type that mode
 * expects. Mode 0 reschedules a sync upload, mode 1 records the current elapsed time as activity,
 * and any other mode starts an upload. An owner of the wrong type for its mode fails with a
 * ClassCastException.
 */
package unnamed;

import android.os.SystemClock;

public final class DelayedTask2 extends DelayedRunnable {
    public final int mode;
    public final Object owner;

    public DelayedTask2(Object obj, ViewHost viewHost, int i) {
        super(viewHost);
        this.mode = i;
        this.owner = obj;
    }

    @Override
    public final void runTask() {
        int i = this.mode;
        Object obj = this.owner;
        switch (i) {
            case 0:
                SyncSession syncSession = (SyncSession) obj;
                // Reschedules with a delay of 2000 only while the host is enabled; otherwise the
                // task ends without rescheduling.
                if (((ViewHost) syncSession.host).isEnabled()) {
                    syncSession.uploadScheduler.schedule(2000L);
                    return;
                }
                return;
            case 1:
                TimeoutRunnable timeoutRunnable = (TimeoutRunnable) obj;
                ((MainThreadHandlerHolder) timeoutRunnable.owner).checkOnWorkerThread();
                ((SystemClockWrapper) ((MainThreadHandlerHolder) timeoutRunnable.owner).getClock()).getClass();
                // Elapsed realtime counts monotonically since boot, so the recorded times are
                // unaffected by wall-clock changes.
                timeoutRunnable.recordTime(SystemClock.elapsedRealtime(), false, false);
                MeasurementPreferences preferences = ((ViewHost) ((MainThreadHandlerHolder) timeoutRunnable.owner).host).getPreferences();
                ((SystemClockWrapper) ((MainThreadHandlerHolder) timeoutRunnable.owner).getClock()).getClass();
                preferences.setLastActiveTime(SystemClock.elapsedRealtime());
                return;
            default:
                UploadTaskRunner uploadTaskRunner = (UploadTaskRunner) obj;
                uploadTaskRunner.checkInitialized();
                uploadTaskRunner.getLogger().verbose.log("Starting upload from DelayedRunnable");
                uploadTaskRunner.service.startUpload();
                return;
        }
    }
}
