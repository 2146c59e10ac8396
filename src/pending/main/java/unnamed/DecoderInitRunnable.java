/*
 * Forwards one decoder-initialized event (decoder name, initialization time and elapsed time) to a
 * listener reached through owner. kind chooses the audio listener call for 0 and the video call
 * for any other value.
 */
package unnamed;

public final class DecoderInitRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final String decoderName;
    public final long initializedAtMs;
    public final long elapsedMs;

    public DecoderInitRunnable(Object owner, String decoderName,
                               long initializedAtMs, long elapsedMs, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.decoderName = decoderName;
        this.initializedAtMs = initializedAtMs;
        this.elapsedMs = elapsedMs;
    }

    @Override
    public final void run() {
        // owner must be an fb4 for kind 0 and a gf6 otherwise, or the cast throws
        // ClassCastException.
        switch (this.kind) {
            case 0: {
                fb4 dispatcher = (fb4) this.owner;
                jp listener = (jp) dispatcher.s;
                int level = gd6.a;
                listener.onAudioDecoderInitialized(decoderName, initializedAtMs, elapsedMs);
                return;
            }
            default: {
                gf6 dispatcher = (gf6) this.owner;
                hf6 listener = dispatcher.b;
                int level = gd6.a;
                listener.onVideoDecoderInitialized(decoderName, initializedAtMs, elapsedMs);
                return;
            }
        }
    }
}
