/*
 * Holds three lists. The copy constructor takes the source's list instances, not copies, so a
 * change made through either snapshot shows in both.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class PlaybackSnapshot extends Base {
    public List entries;
    public List history;
    public List queue;

    public PlaybackSnapshot(PlaybackSnapshot playbackSnapshot) {
        super(playbackSnapshot);
        this.entries = new ArrayList();
        this.history = new ArrayList();
        new ArrayList();
        this.queue = new ArrayList();
        // The lists just made are replaced by the source's own list references.
        this.entries = playbackSnapshot.entries;
        this.history = playbackSnapshot.history;
        this.queue = playbackSnapshot.queue;
    }

    /**
     * Leaves all three lists null.
     */
    public PlaybackSnapshot() {
    }
}
