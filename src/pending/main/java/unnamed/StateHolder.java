/*
 * Maps an integer to a BaseState playback state: 1 gives IDLE, 2 WRITING, anything else
 * COMPLETING; the two-argument constructor ignores flags.
 */
package unnamed;

public final class StateHolder extends BaseState {
    // Values other than 1 and 2 fall back to 0
    public StateHolder(int requestedPriority, int flags) {
        this(requestedPriority == 1 ? 1 : requestedPriority == 2 ? 2 : 0);
    }

    public StateHolder(int requestedPriority) {
        super(requestedPriority == 1 ? PlaybackState.IDLE : requestedPriority == 2 ? PlaybackState.WRITING : PlaybackState.COMPLETING);
    }
}
