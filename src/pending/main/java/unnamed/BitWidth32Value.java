/*
 * A BaseBits value whose width is always 32 bits, set from a long through setBits or built from
 * text by the superclass constructor.
 */
package unnamed;

public final class BitWidth32Value extends BaseBits {
    @Override
    public final BitWidth bitWidth() {
        return BitWidth.THIRTYTWO;
    }

    public BitWidth32Value(long value) {
        setBits(value);
    }

    public BitWidth32Value(String text) {
        super(text);
    }
}
