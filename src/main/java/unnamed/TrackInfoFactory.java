package unnamed;

import androidx.media3.common.TrackGroup;

import com.google.common.collect.ImmutableList;

/** Makes the candidate entries of one track group for a renderer's track selection. */
public interface TrackInfoFactory {
    ImmutableList selectTracks(int rendererIndex, TrackGroup trackGroup, int[] formatSupport);
}
