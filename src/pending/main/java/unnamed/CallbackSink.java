/*
 * Declares a sink that can be flushed, hands out a TrackOutput for a track, and accepts a
 * listener.
 */
package unnamed;

public interface CallbackSink {
    public static final DefaultExtractorsFactory DEFAULT_HANDLER = new DefaultExtractorsFactory(1);

    void flush();

    TrackOutput getPositionFor(int track, int lastDurationUs);

    void register(SinkListener listener);
}
