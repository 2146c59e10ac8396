/*
 * Declares byte-array packet operations: a mode-selected transform, ranged processing with a
 * context, and reset.
 */
package unnamed;

public interface PacketCipher {
    TransformedPacket transform(int mode, byte[] data, int offset);

    void process(byte[] data, int offset, int length, PacketContext context);

    void reset();
}
