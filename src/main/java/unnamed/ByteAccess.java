/*
 * Declares a named byte store that reports its size and reads or writes bytes at offsets.
 */
package unnamed;

public interface ByteAccess {

    String getName();

    int size();

    int readBytes(int offset, byte[] buffer);

    void writeBytes(int offset, byte[] buffer, int length);

    void writeByte(byte value);
}
