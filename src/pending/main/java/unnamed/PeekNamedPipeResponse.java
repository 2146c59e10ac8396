/*
 * Reads three two-byte fields: offset 0 into peekValue and offset 4 into the inherited B0, while
 * offset 2 is skipped. D0 reads nothing and returns 0.
 */
package unnamed;

public final class PeekNamedPipeResponse extends tf5 {

    public int peekValue;

    public PeekNamedPipeResponse(bg0 config) {
        super(config);
    }

    @Override
    public final int D0(int offset, byte[] buffer, int length) {
        return 0;
    }

    @Override
    public final int E0(byte[] buffer) {
        this.peekValue = Checks.readTwoBytes(0, buffer);

        // the value at offset 2 is read but not kept
        Checks.readTwoBytes(2, buffer);

        B0 = Checks.readTwoBytes(4, buffer);
        // 6 is where the last field ends: offset 4 plus its two bytes.
        return 6;
    }

    @Override
    public final String toString() {
        return new String(StringUtils.build(new StringBuilder("TransPeekNamedPipeResponse["), super.toString(), "]"));
    }
}
