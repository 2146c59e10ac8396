/*
 * Mutable holder of two ep1 values, a millisecond timestamp, a count and a flag.
 */
package unnamed;

public final class SlotState {
    public ep1 first;
    public ep1 second;
    public long timestampMs;
    public int count;
    public boolean flag;
}
