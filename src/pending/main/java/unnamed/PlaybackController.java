/*
 * Player contract: duration, position and playing state, seeking, and dispatching wy2 events.
 */
package unnamed;

public interface PlaybackController {
    boolean dispatchEvent(wy2 loadingInfo);

    long getDuration();

    long getPosition();

    boolean isPlaying();

    void seekTo(long j);
}
