/*
 * Runnable that reports a video renderer's decoder counters to its listener: eventType 0 calls
 * onVideoEnabled, and any other value calls onVideoDisabled. Both paths read the renderer's
 * listener when run, not when constructed.
 */
package unnamed;

public final class VideoEventDispatcher implements Runnable {
    public final DecoderCounters decoderCounters;
    public final int eventType;
    public final VideoRenderer renderer;

    public VideoEventDispatcher(VideoRenderer videoRenderer, DecoderCounters decoderCounters, int eventType) {
        this.eventType = eventType;
        this.renderer = videoRenderer;
        this.decoderCounters = decoderCounters;
    }

    @Override
    public final void run() {
        switch (this.eventType) {
            case 0: {
                VideoRenderer videoRenderer = this.renderer;
                DecoderCounters decoderCounters = this.decoderCounters;
                VideoEventListener videoEventListener = videoRenderer.listener;
                int sdkInt = Defaults2.SDK_INT;
                videoEventListener.onVideoEnabled(decoderCounters);
                break;
            }
            // Every nonzero eventType lands here, so a new event type needs its own case before
            // default.
            default: {
                VideoRenderer videoRenderer = this.renderer;
                DecoderCounters decoderCounters = this.decoderCounters;
                // Empty block: only takes the counters' lock before reporting them.
                synchronized (decoderCounters) {
                }
                // The counters' lock is already released here, so the listener is called without
                // holding it.
                VideoEventListener videoEventListener = videoRenderer.listener;
                int sdkInt = Defaults2.SDK_INT;
                videoEventListener.onVideoDisabled(decoderCounters);
                break;
            }
        }
    }
}
