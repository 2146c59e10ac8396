/*
 * Immutable value describing one video track: the common Track fields plus codec, profile, level,
 * bitrates, size, aspect ratio, frame rate, orientation, projection and stereo mode. The main
 * constructor takes a bit mask that replaces chosen arguments with defaults and then rejects nulls
 * in the non-nullable fields; the short constructor supplies a mask that defaults everything after
 * isSelected. Equality and hashing cover all 23 fields, while ordering compares only trackId, so
 * unequal tracks with the same id compare as 0.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.util.Size;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public final class VideoTrack implements Track, Comparable {

    @Override
    public final int getTrackId() {
        return this.trackId;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final boolean isDisabledTrack() {
        return this.isDisabledTrack;
    }

    @Override
    public final List getLanguages() {
        return this.languages;
    }

    @Override
    public final int compareTo(Object other) {
        // A null argument passes the cast and then fails the null check; an argument of another
        // type fails the cast with ClassCastException.
        VideoTrack track = (VideoTrack) other;
        Intrinsics.checkNotNullParameter(track, "other");
        // Intrinsics.compare returns -1, 0 or 1; for example, ids 5 and 2 give 1.
        return Intrinsics.compare(this.trackId, track.trackId);
    }

    /**
     * Full form: it takes explicit values plus defaultsMask, and any argument whose bit is set is
     * discarded in favour of its default.
     */
    public VideoTrack(int trackId,
                      String trackGroupId, EnumSet selectionFlags, boolean isDisabledTrack,
                      String name, String description,
                      List languages, String mimeType,
                      TrackCompatibility compatibility, boolean isSelected, boolean valid,
                      String codec, String originalCodec, int profile, int level, int averageBitrate, int peakBitrate, Size size, PixelAspectRatio aspectRatio, FrameRate frameRate, VideoOrientation orientation, VideoProjection projection, int defaultsMask) {
        super();
        // Bits 1 to 1024 mirror the common track fields: 1 trackId, 2 trackGroupId, 4
        // selectionFlags, 8 isDisabledTrack, 32 description, 128 mimeType, 512 isSelected, 1024
        // valid. Bits 16, 64 and 256 are not tested, so name, languages and compatibility are
        // always used as passed.
        if ((defaultsMask & 1) != 0) {
            trackId = 0;
        }

        if ((defaultsMask & 2) != 0) {
            trackGroupId = null;
        }

        // A fresh EnumSet is built for each defaulted track, so defaulted tracks do not share one
        // set instance.
        if ((defaultsMask & 4) != 0) {
            selectionFlags = EnumSet.noneOf(SelectionFlag.class);
            Intrinsics.checkNotNullExpressionValue(selectionFlags, "noneOf(...)");
        }

        if ((defaultsMask & 8) != 0) {
            isDisabledTrack = false;
        }

        if ((defaultsMask & 32) != 0) {
            description = null;
        }

        if ((defaultsMask & 128) != 0) {
            mimeType = null;
        }

        if ((defaultsMask & 512) != 0) {
            isSelected = false;
        }

        if ((defaultsMask & 1024) != 0) {
            valid = false;
        }

        // Bits 2048 through 131072 reset codec, originalCodec, profile, level, averageBitrate,
        // peakBitrate and size to null or 0, in that order.
        if ((defaultsMask & 2048) != 0) {
            codec = null;
        }

        if ((defaultsMask & 4096) != 0) {
            originalCodec = null;
        }

        if ((defaultsMask & 8192) != 0) {
            profile = 0;
        }

        if ((defaultsMask & 16384) != 0) {
            level = 0;
        }

        if ((defaultsMask & 32768) != 0) {
            averageBitrate = 0;
        }

        if ((defaultsMask & 65536) != 0) {
            peakBitrate = 0;
        }

        if ((defaultsMask & 131072) != 0) {
            size = null;
        }

        if ((defaultsMask & 262144) != 0) {
            // Each defaulted track gets its own aspect ratio object rather than a shared one.
            aspectRatio = new PixelAspectRatio(0, 0, (double) 0.0F, false, false, 31);
        }

        if ((defaultsMask & 524288) != 0) {
            frameRate = new FrameRate(-1.0D);
        }

        // Bits 1048576 and 2097152 fall back to the UNKNOWN constants, which keeps orientation and
        // projection non-null for the checks below.
        if ((defaultsMask & 1048576) != 0) {
            orientation = VideoOrientation.UNKNOWN;
        }

        if ((defaultsMask & 2097152) != 0) {
            projection = VideoProjection.UNKNOWN;
        }

        // there is no stereo mode argument; it is only set through the defaults mask
        StereoMode stereoMode = null;
        // Bit 4194304 is the only way stereoMode becomes non-null, so every caller of this
        // constructor must set it, or the stereoMode check below throws.
        if ((defaultsMask & 4194304) != 0) {
            stereoMode = StereoMode.NONE;
        }

        // The checks run after all defaults, so a null is accepted in a checked parameter only
        // when its default bit is set; name, languages and compatibility have no such bit.
        Intrinsics.checkNotNullParameter(selectionFlags, "selectionFlags");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(languages, "languages");
        Intrinsics.checkNotNullParameter(compatibility, "compatibility");
        Intrinsics.checkNotNullParameter(aspectRatio, "aspectRatio");
        Intrinsics.checkNotNullParameter(frameRate, "frameRate");
        Intrinsics.checkNotNullParameter(orientation, "orientation");
        Intrinsics.checkNotNullParameter(projection, "projection");
        Intrinsics.checkNotNullParameter(stereoMode, "stereoMode");
        this.trackId = trackId;
        this.trackGroupId = trackGroupId;
        this.selectionFlags = selectionFlags;
        this.isDisabledTrack = isDisabledTrack;
        this.name = name;
        this.description = description;
        this.languages = languages;
        this.mimeType = mimeType;
        this.compatibility = compatibility;
        this.isSelected = isSelected;
        this.valid = valid;
        this.codec = codec;
        this.originalCodec = originalCodec;
        this.profile = profile;
        this.level = level;
        this.averageBitrate = averageBitrate;
        this.peakBitrate = peakBitrate;
        this.size = size;
        this.aspectRatio = aspectRatio;
        this.frameRate = frameRate;
        this.orientation = orientation;
        this.projection = projection;
        this.stereoMode = stereoMode;
    }

    /** The short form: every field after isSelected takes its default, stereoMode NONE. */
    public VideoTrack(int trackId, String trackGroupId, EnumSet selectionFlags, boolean isDisabledTrack, String name,
                      String description, List languages, String mimeType, TrackCompatibility compatibility,
                      boolean isSelected) {
        // Mask trace: 0x7FFC00 sets every bit from 1024 through 4194304, covering the thirteen
        // values from valid to stereoMode, so each null and zero passed here is replaced. A null
        // selectionFlags adds 4, which gives it an empty flag set.
        this(trackId, trackGroupId, selectionFlags, isDisabledTrack, name, description, languages, mimeType,
                compatibility, isSelected, false, null, null, 0, 0, 0, 0, null, null, null, null, null,
                (selectionFlags == null ? 4 : 0) | 0x7FFC00);
    }

    @Override
    public final TrackCompatibility getCompatibility() {
        return this.compatibility;
    }

    @Override
    public final Set getSelectionFlags() {
        return this.selectionFlags;
    }

    @Override
    public final boolean isSelected() {
        return this.isSelected;
    }

    @Override
    public final String getMimeType() {
        return this.mimeType;
    }

    @Override
    public final String toString() {
        return "VideoTrack(id=" + this.trackId + ", trackGroupId=" + this.trackGroupId + ", selectionFlags=" + this.selectionFlags + ", isDisabledTrack=" + this.isDisabledTrack + ", name=" + this.name + ", description=" + this.description + ", languages=" + this.languages + ", mimeType=" + this.mimeType + ", compatibility=" + this.compatibility + ", isSelected=" + this.isSelected + ", valid=" + this.valid + ", codec=" + this.codec + ", originalCodec=" + this.originalCodec + ", profile=" + this.profile + ", level=" + this.level + ", averageBitrate=" + this.averageBitrate + ", peakBitrate=" + this.peakBitrate + ", size=" + this.size + ", aspectRatio=" + this.aspectRatio + ", frameRate=" + this.frameRate + ", orientation=" + this.orientation + ", projection=" + this.projection + ", stereoMode=" + this.stereoMode + ")";
    }

    @Override
    public final int hashCode() {
        // Same 31-multiplier fold as the common fields, continued over the video fields in
        // declaration order; for example, trackId 2 starts result at 62. Int fields add their
        // value directly, and among the video fields only codec, originalCodec and size need null
        // guards, because the constructor ensures the rest are non-null.
        int result = this.trackId * 31;
        String trackGroupId = this.trackGroupId;
        result = (result + (trackGroupId == null ? 0 : trackGroupId.hashCode())) * 31;
        result = ((this.selectionFlags.hashCode() + result) * 31 + (this.isDisabledTrack ? 1231 : 1237)) * 31;
        result = (result + this.name.hashCode()) * 31;
        String description = this.description;
        result = (result + (description == null ? 0 : description.hashCode())) * 31;
        result = (this.languages.hashCode() + result) * 31;
        String mimeType = this.mimeType;
        result = (result + (mimeType == null ? 0 : mimeType.hashCode())) * 31;
        // Booleans add 1231 or 1237, matching Boolean.hashCode.
        result = (((this.compatibility.hashCode() + result) * 31 + (this.isSelected ? 1231 : 1237)) * 31 + (this.valid ? 1231 : 1237)) * 31;
        String codec = this.codec;
        result = (result + (codec == null ? 0 : codec.hashCode())) * 31;
        String originalCodec = this.originalCodec;
        result = (((((result + (originalCodec == null ? 0 : originalCodec.hashCode())) * 31 + this.profile) * 31 + this.level) * 31 + this.averageBitrate) * 31 + this.peakBitrate) * 31;
        Size size = this.size;
        result = (result + (size != null ? size.hashCode() : 0)) * 31;
        result = (this.aspectRatio.hashCode() + result) * 31;
        result = (this.frameRate.hashCode() + result) * 31;
        result = (this.orientation.hashCode() + result) * 31;
        result = (this.projection.hashCode() + result) * 31;
        // stereoMode is added last with no trailing multiply, which ends the fold; it cannot be
        // null here after construction.
        return this.stereoMode.hashCode() + result;
    }

    @Override
    public final boolean equals(Object other) {
        // The first mismatch in declaration order returns false; compatibility, orientation,
        // projection and stereoMode are compared by identity, and the other objects through
        // null-safe equals.
        if (this == other) {
            return true;
        } else if (!(other instanceof VideoTrack)) {
            return false;
        } else {
            VideoTrack track = (VideoTrack) other;
            if (this.trackId != track.trackId) {
                return false;
            } else if (!Intrinsics.areEqual(this.trackGroupId, track.trackGroupId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.selectionFlags, track.selectionFlags)) {
                return false;
            } else if (this.isDisabledTrack != track.isDisabledTrack) {
                return false;
            } else if (!Intrinsics.areEqual(this.name, track.name)) {
                return false;
            } else if (!Intrinsics.areEqual(this.description, track.description)) {
                return false;
            } else if (!Intrinsics.areEqual(this.languages, track.languages)) {
                return false;
            } else if (!Intrinsics.areEqual(this.mimeType, track.mimeType)) {
                return false;
            } else if (this.compatibility != track.compatibility) {
                return false;
            } else if (this.isSelected != track.isSelected) {
                return false;
            } else if (this.valid != track.valid) {
                return false;
            } else if (!Intrinsics.areEqual(this.codec, track.codec)) {
                return false;
            } else if (!Intrinsics.areEqual(this.originalCodec, track.originalCodec)) {
                return false;
            } else if (this.profile != track.profile) {
                return false;
            } else if (this.level != track.level) {
                return false;
            } else if (this.averageBitrate != track.averageBitrate) {
                return false;
            } else if (this.peakBitrate != track.peakBitrate) {
                return false;
            } else if (!Intrinsics.areEqual(this.size, track.size)) {
                return false;
            } else if (!Intrinsics.areEqual(this.aspectRatio, track.aspectRatio)) {
                return false;
            } else if (!Intrinsics.areEqual(this.frameRate, track.frameRate)) {
                return false;
            } else if (this.orientation != track.orientation) {
                return false;
            } else if (this.projection != track.projection) {
                return false;
            } else {
                return this.stereoMode == track.stereoMode;
            }
        }
    }

    /**
     * Sole key used by compareTo.
     */
    public final int trackId;
    public final String trackGroupId;
    /**
     * Declared as Set, though the constructor accepts only an EnumSet.
     */
    public final Set selectionFlags;
    public final boolean isDisabledTrack;
    public final String name;
    public final String description;
    public final List languages;
    public final String mimeType;
    public final TrackCompatibility compatibility;
    public final boolean isSelected;
    public final boolean valid;
    public final String codec;
    public final String originalCodec;
    public final int profile;
    public final int level;
    public final int averageBitrate;
    public final int peakBitrate;
    public final Size size;
    public final PixelAspectRatio aspectRatio;
    public final FrameRate frameRate;
    public final VideoOrientation orientation;
    public final VideoProjection projection;
    /**
     * Never null after construction, since the constructor checks it just before assigning it.
     */
    public final StereoMode stereoMode;
}
