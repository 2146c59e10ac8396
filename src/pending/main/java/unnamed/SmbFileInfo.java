/*
 * Holds a long value whose meaning depends on an int type. The type chooses the behaviour: type 0
 * makes a single transport, and the others a pair on adjacent ports. Types 4 and 5 set the info
 * class and the text of toString. The value is written and read as 8 bytes, and copy turns a
 * non-zero type into type 0 with the same value.
 */
package unnamed;

import java.io.IOException;

public final class SmbFileInfo implements FileInfoLevel, BufferEncoder, BufferDecoder {

    public final int type;

    public long value;

    public SmbFileInfo(int type, long value) {
        this.type = type;
        this.value = value;
    }

    /**
     * The value starts at 0 until readFrom fills it.
     */
    public SmbFileInfo(int type) {
        this.type = type;
    }

    public final Transport createNode(int index) throws TransportException {
        switch (this.type) {
            case 0:
                SimpleTransport transport = new SimpleTransport(this.value);
                try {
                    // The single transport binds to the endpoint for index * 2; if binding fails
                    // it is closed and the exception is passed on.
                    transport.bind(CloseableUtils.localEndpoint(index * 2));
                } catch (IOException e) {
                    CloseableUtils.closeQuietly(transport);
                    throw e;
                }
                return transport;

            default:
                PairedTransport first = new PairedTransport(this.value);
                PairedTransport second = new PairedTransport(this.value);
                boolean even = false;

                try {
                    // Index 0 is used here, and the two ports that follow come from the first
                    // bind.
                    Endpoint address = CloseableUtils.localEndpoint(0);
                    first.socket.bind(address);
                    int port = first.localPort();
                    if (port % 2 == 0) {
                        even = true;
                    }

                    // The second transport takes the neighbouring port so that the two form an even/odd pair.
                    Endpoint pairAddress = CloseableUtils.localEndpoint(even ?
                        port + 1 :
                        port - 1);
                    second.socket.bind(pairAddress);
                    // The even-port transport is returned and points to the odd one: from port
                    // 5000 the second binds 5001 and first is returned; from 5001 the second binds
                    // 5000 and takes first as its peer.
                    if (even) {
                        first.peer = second;
                    } else {
                        second.peer = first;
                        first = second;
                    }

                    return first;
                } catch (IOException e) {
                    // On any failure both transports are closed before the exception is passed on,
                    // whichever one bound.
                    CloseableUtils.closeQuietly(first);
                    CloseableUtils.closeQuietly(second);
                    throw e;
                }
        }
    }

    public final SmbFileInfo copy() {
        switch (this.type) {
            case 0:
                // A type-0 instance yields null; any other type yields a new type-0 copy carrying
                // the same value.
                return null;
            default:
                return new SmbFileInfo(0, this.value);
        }
    }

    @Override
    public final int writeTo(int index, byte[] buffer) {
        switch (this.type) {
            // Both branches write the value as 8 bytes at index and report 8 bytes used.
            case 4:
                Checks.writeLong(this.value, buffer, index);
                return 8;
            default:
                Checks.writeLong(this.value, buffer, index);
                return 8;
        }
    }

    @Override
    public final int readFrom(int index, byte[] buffer, int length) {
        switch (this.type) {
            // Both branches replace the value with 8 bytes read at index and report 8 bytes
            // consumed.
            case 4:
                this.value = Checks.readLong(index, buffer);
                return 8;
            default:
                this.value = Checks.readLong(index, buffer);
                return 8;
        }
    }

    public final byte getInfoClass() {
        switch (this.type) {
            case 4:
                // Type 4 gives info class 20, and every other type gives 6.
                return 20;
            default:
                return 6;
        }
    }

    @Override
    public final int size() {
        return 8;
    }

    @Override
    public final String toString() {
        switch (this.type) {
            case 4:
                // Only types 4 and 5 print their value, and other types fall back to Object's
                // text.
                return new String(StringFormats.append(new StringBuilder("EndOfFileInformation[endOfFile="), this.value, "]"));

            case 5:
                return new String(StringFormats.append(new StringBuilder("SmbQueryFileInternalInfo[indexNumber="), this.value, "]"));

            default:
                return super.toString();
        }
    }
}
