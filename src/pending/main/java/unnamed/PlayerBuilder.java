/*
 * Holds the settings for building a player, and the constructor gives every setting a default: the
 * factory fields, the looper, the clock, the timeouts and the live speed settings. Only the
 * trackSelectorFactory, loadControlFactory and bandwidthMeterFactory fields and skipSilence can
 * change after construction; every other field is final.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class PlayerBuilder {

    public final Context context;

    public final ComponentFactory renderersFactory;

    public ComponentFactory trackSelectorFactory;

    public ComponentFactory loadControlFactory;

    public ComponentFactory bandwidthMeterFactory;

    public final ComponentFactory mediaSourceFactory;

    public final AnalyticsCollectorFactory analyticsCollectorFactory;

    public final PlaybackSettings playbackSettings;

    public final int playbackSpeedControl;

    public final TimeRange supportedTypes;

    public final boolean useLazyPreparation;

    public final Looper playbackLooper;

    public final PlaybackClock clock;

    public final LiveSpeedControl livePlaybackSpeedControl;

    public final long detachSurfaceTimeoutMs;

    public final long releaseTimeoutMs;

    public final boolean pauseAtEndOfMediaItems;

    public PlayerBuilder(Context context, PlaybackController controller) {
        this.context = context;
        this.renderersFactory = new ValueSupplier(controller, 3);
        this.mediaSourceFactory = new ComponentFactoryImpl(context, 0);
        this.trackSelectorFactory = new ComponentFactoryImpl(context, 1);
        this.loadControlFactory = new DefaultFactory(0);
        this.bandwidthMeterFactory = new ComponentFactoryImpl(context, 2);
        analyticsCollectorFactory = new DefaultFactory(0);
        // Uses the calling thread's looper, or the main looper when the calling thread has none.
        Looper myLooper = Looper.myLooper();
        if (myLooper == null) {
            myLooper = Looper.getMainLooper();
        }
        playbackLooper = myLooper;
        playbackSettings = PlaybackSettings.DEFAULT;
        playbackSpeedControl = 1;
        useLazyPreparation = true;
        supportedTypes = TimeRange.DEFAULT;
        // Live speed control takes 20 ms and 500 ms, both passed through msToUs, and a factor of
        // 0.999.
        livePlaybackSpeedControl = new LiveSpeedControl(Defaults2.msToUs(20L), Defaults2.msToUs(500L), 0.999f);
        clock = SystemPlaybackClock.INSTANCE;
        // Timeouts are kept in milliseconds: 500 for detaching the surface and 2000 for release.
        detachSurfaceTimeoutMs = 500L;
        releaseTimeoutMs = 2000L;
        pauseAtEndOfMediaItems = true;
    }
    /**
     * Not set in the constructor, so it starts false.
     */
    public boolean skipSilence;
}
