/*
 * Abstract base for a seeking state machine that holds a SeekReader, track handles, time bounds
 * and counters. Subclasses supply position estimation and the reading of a seek target from a
 * packet.
 */
package unnamed;

public abstract class BinarySeeker {

  public final SeekReader reader;

  public TrackFormat format;
  public TrackOutput source;
  public CallbackSink outputTrack;

  public long startTimeUs;
  public long endTimeUs;
  public long granularity;
  public int state;
  public int count;
  public long total;

  public boolean finished;
  public boolean active;
  public SeekTarget pendingSeek;

  public BinarySeeker() {
    reader = new SeekReader();
    pendingSeek = new SeekTarget(10, null);
  }
  
  public abstract long estimatePosition(Packet packet);

  public void setGranularity(long value) {
    granularity = value;
  }

  /**
   * True restarts seeking with a fresh SeekTarget, end time 0 and state 0; false only sets state
   * 1. Both clear start time to -1 and granularity to 0, undoing setGranularity.
   */
  public void reset(boolean continueSeeking) {
    if (continueSeeking) {
      pendingSeek = new SeekTarget(10, null);
      endTimeUs = 0;
      state = 0;
    } else {
      state = 1;
    }
    startTimeUs = -1;
    granularity = 0;
  }
  
  public abstract boolean readSeekTarget(Packet extractorInput, long offset, SeekTarget position) throws ReadException;
}
