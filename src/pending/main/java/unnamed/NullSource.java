/*
 * Track selection over a single track index that selects nothing: it reports size zero and no
 * fallback, and ignores decode calls.
 */
package unnamed;

import java.util.List;

public final
class NullSource
extends TrackSelectionBase {

  public NullSource(
final int track
    , int extra, TrackSet group) {
    // The extra argument is ignored.
    super(group, new int[] { track
        });

  }

  @Override
  public final void decodeChunk(long timeUs, long amplifyPeriodUs, long positionUs, List formats, Sample[] outputBuffer) { }

  @Override
  public final int size() { return 0; }

  @Override public final int count() {
    return this.size();
  }

  @Override
  public final Object getFallback() { return null; }
}
