/*
 * Tests whether a double is a whole number by reading its IEEE 754 exponent and significand bits
 * instead of doing arithmetic.
 */
package unnamed;

public abstract class MathUtils {
    public static final int zero = 0;

    static {
        Math.log(2.0d);
    }

    // True when the value is finite and has no fractional part.
    public static boolean isInteger(double d) {
        // NaN and infinities report exponent 1024, so they fail here.
        if (Math.getExponent(d) > 1023) {
            return false;
        }
        if (d == 0.0d) {
            return true;
        }
        if (Math.getExponent(d) > 1023) {
            throw new IllegalArgumentException("not a normal value");
        }
        int exponent = Math.getExponent(d);
        long significand = Double.doubleToRawLongBits(d) & 0xfffffffffffffL;
        // The fraction bits count as 52 minus the trailing zeros, and any count above the exponent
        // means a fraction remains: 2.5 gives 2 > 1, false; 3.0 gives 1, true.
        if (52 - Long.numberOfTrailingZeros(exponent == -1023 ? significand << 1 : significand | 0x10000000000000L) > Math.getExponent(d)) {
            return false;
        }
        return true;
    }
}
