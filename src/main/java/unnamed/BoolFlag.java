/*
 * Holds one immutable boolean; the two-argument constructor discards its int.
 */
package unnamed;

public final class BoolFlag {

    public final boolean enabled;

    public BoolFlag(boolean enabled) {
        this.enabled = enabled;
    }

    public BoolFlag(boolean enabled, int ignored) {
        this.enabled = enabled;
    }

}
