package unnamed;

/** The state of a digest whose output is squeezed out after padding. */
public abstract class DigestCore {
    public boolean outputStarted;

    public abstract void padBits(int bits, int count);

    public abstract void finish(long bitCount, byte[] out, int offset);

    public abstract void release();
}
