/*
 * Bundles one candidate video track with what a renderer's selection needs to judge it: its group
 * and index, its resolved format, the selector parameters, the support flags and whether it fits
 * the viewport.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.common.TrackGroup;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

/** A video track that a renderer may select, with its support and whether it fits the viewport. */
public final class TrackEntry {
    public final int rendererIndex;
    public final TrackGroup trackGroup;
    public final int trackIndex;
    public final Format format;
    public final DefaultTrackSelector.Parameters parameters;
    public final int formatSupport;
    public final int mixedMimeTypeSupport;
    public final boolean isWithinViewport;

    public TrackEntry(int rendererIndex, TrackGroup trackGroup, int trackIndex, DefaultTrackSelector.Parameters parameters,
            int formatSupport, int mixedMimeTypeSupport, boolean isWithinViewport) {
        this.rendererIndex = rendererIndex;
        this.trackGroup = trackGroup;
        this.trackIndex = trackIndex;
        // The format is looked up once here, so trackIndex must be a valid index into trackGroup
        // when the entry is built.
        this.format = trackGroup.getFormat(trackIndex);
        this.parameters = parameters;
        this.formatSupport = formatSupport;
        this.mixedMimeTypeSupport = mixedMimeTypeSupport;
        this.isWithinViewport = isWithinViewport;
    }
}
