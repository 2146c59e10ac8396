/*
 * Represents a track by its TrackType alone; every Track query returns a fixed answer, so it reads
 * as disabled, unselected and unsupported, with no name, languages or flags.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Set;

/** A track of a type that no track list holds; the registry drops it. */
public final class UnknownTrack implements Track {
    public final TrackType type;

    public UnknownTrack(TrackType type) {
        this.type = type;
    }

    /**
     * Every instance returns -1, so a TrackPredicate built for -1 matches all of them.
     */
    @Override public int getTrackId() { return -1; }
    /**
     * The empty name and empty language list make TrackNames.getDisplayName fall back to the
     * track_number string with -1.
     */
    @Override public String getName() { return ""; }
    @Override public boolean isDisabledTrack() { return true; }
    @Override public List getLanguages() { return Collections.emptyList(); }
    @Override public TrackCompatibility getCompatibility() { return TrackCompatibility.NOT_SUPPORTED; }
    @Override public Set getSelectionFlags() { return Collections.emptySet(); }
    @Override public boolean isSelected() { return false; }
    @Override public String getMimeType() { return null; }

    @Override
    public String toString() {
        return "UnknownTrack(type=" + type + ")";
    }
}
