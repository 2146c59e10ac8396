/*
 * Holds one frame rate as a value, compared and hashed by its number.
 */
package unnamed;

/** Frames per second of a video track; -1 when unknown. */
public final class FrameRate {
    public final double fps;

    public FrameRate(double fps) {
        this.fps = fps;
    }

    @Override
    public boolean equals(Object other) {
        // Double.compare makes two NaN rates equal and tells 0.0 from -0.0, in step with
        // Double.hashCode.
        return other instanceof FrameRate && Double.compare(fps, ((FrameRate) other).fps) == 0;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(fps);
    }

    @Override
    public String toString() {
        return "FrameRate(" + fps + ")";
    }
}
