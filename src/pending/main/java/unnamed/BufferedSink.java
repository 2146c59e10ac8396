/*
 * Byte sink that is also a WritableByteChannel; each write, including the integer, decimal and
 * UTF-8 forms, returns the sink so calls chain, and buffer() returns a y00.
 */
package unnamed;

import java.nio.channels.WritableByteChannel;

public interface BufferedSink extends dd5, WritableByteChannel {
    BufferedSink emit();

    BufferedSink write(w20 fragments);

    BufferedSink writeDecimalLong(long v);

    BufferedSink write(byte[] arr);

    BufferedSink write(int start, byte[] arr, int count);

    BufferedSink writeByte(int i);

    BufferedSink writeInt(int i);

    BufferedSink writeLong(long v);

    BufferedSink writeShort(int s);

    BufferedSink writeUtf8(String string);

    @Override
    void flush();

    y00 buffer();
}
