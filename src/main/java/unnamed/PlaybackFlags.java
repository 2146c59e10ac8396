/*
 * Immutable holder of an enabled flag plus an index and a count; the single-argument constructor
 * sets both numbers to zero.
 */
package unnamed;

public final class PlaybackFlags {
    public final boolean enabled;
    public final int index;
    public final int count;

    public PlaybackFlags(boolean enabled) {
        this.enabled = enabled;
        this.index = 0;
        this.count = 0;
    }

    public PlaybackFlags(int index, boolean enabled, int count) {
        this.index = index;
        this.enabled = enabled;
        this.count = count;
    }
}
