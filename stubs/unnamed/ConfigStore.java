package unnamed;

import android.content.SharedPreferences;

import java.util.Date;

/**
 * Plain stand-in for the remote configuration's fetch bookkeeping (remote configuration is not
 * served): it records fetch outcomes and the realtime back-off in preferences.
 */
public final class ConfigStore {
    public static final Date NO_BACKOFF_TIME = new Date(-1L);

    public final Object lock = new Object();
    public final SharedPreferences prefs;

    public ConfigStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public void markFetchThrottled() {
        synchronized (lock) {
            prefs.edit().putInt("last_fetch_status", 2).apply();
        }
    }

    public void markFetchFailed() {
        synchronized (lock) {
            prefs.edit().putInt("last_fetch_status", 1).apply();
        }
    }

    public void setRealtimeBackoff(int failures, Date backoffEnd) {
        synchronized (lock) {
            prefs.edit().putInt("num_failed_realtime_streams", failures)
                    .putLong("realtime_backoff_end_time_in_millis", backoffEnd.getTime()).apply();
        }
    }
}
