package unnamed;

/** A byte buffer of fixed size. */
public final class Packet {
    public final byte[] data;

    public Packet(int size) {
        this.data = new byte[size];
    }
}
