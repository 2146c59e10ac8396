package unnamed;

/**
 * A sample (pixel) aspect ratio of a video track: numerator and denominator where the stream gives
 * them, and the ratio itself. Bit k of defaultsMask gives the k-th parameter its default; the
 * default ratio is numerator / denominator (0 when the denominator is 0).
 */
public final class PixelAspectRatio {
    public final int numerator;
    public final int denominator;
    public final double ratio;
    public final boolean approximate;
    public final boolean valid;

    public PixelAspectRatio(int numerator, int denominator, double ratio, boolean approximate, boolean valid,
            int defaultsMask) {
        this.numerator = (defaultsMask & 1) != 0 ? 0 : numerator;
        this.denominator = (defaultsMask & 2) != 0 ? 0 : denominator;
        this.ratio = (defaultsMask & 4) != 0
                ? (this.denominator != 0 ? (double) this.numerator / this.denominator : 0.0) : ratio;
        this.approximate = (defaultsMask & 8) == 0 && approximate;
        this.valid = (defaultsMask & 16) == 0 && valid;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PixelAspectRatio)) {
            return false;
        }
        PixelAspectRatio o = (PixelAspectRatio) other;
        return numerator == o.numerator && denominator == o.denominator && Double.compare(ratio, o.ratio) == 0
                && approximate == o.approximate && valid == o.valid;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(numerator, denominator, ratio, approximate, valid);
    }

    @Override
    public String toString() {
        return "AspectRatio(" + numerator + ":" + denominator + ", ratio=" + ratio + ", valid=" + valid + ")";
    }
}
