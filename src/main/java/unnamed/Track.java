package unnamed;

import java.util.List;
import java.util.Set;

/** A video, audio, subtitle or metadata track of the media that a player plays. */
public interface Track {
    int getTrackId();

    String getName();

    boolean isDisabledTrack();

    List getLanguages();

    TrackCompatibility getCompatibility();

    Set getSelectionFlags();

    boolean isSelected();

    String getMimeType();
}
