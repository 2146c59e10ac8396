/*
 * Pending-state record holding a byte buffer array and a stream listener; the array reference is
 * kept as given.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class PendingBuffers extends BaseState {

    public final ByteBuffer[] buffers;

    public final StreamListener callback;

    public PendingBuffers(ByteBuffer[] buffers, StreamListener callback) {
        super(PlaybackState.PENDING);
        this.buffers = buffers;
        this.callback = callback;
    }
}
