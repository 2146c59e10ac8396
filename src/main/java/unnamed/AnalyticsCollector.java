package unnamed;

import android.util.SparseArray;

import androidx.media3.exoplayer.analytics.AnalyticsListener;

/** The event times of the player events of the current round, by event flag. */
public final class AnalyticsCollector {
    public final SparseArray<AnalyticsListener.EventTime> eventTimes = new SparseArray<>();
}
