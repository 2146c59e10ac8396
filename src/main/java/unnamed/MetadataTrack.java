/*
 * Immutable value describing one metadata track, read through the Track accessors. Its main
 * constructor follows the Kotlin default-argument pattern: a bit mask picks which arguments are
 * replaced by defaults before the non-null checks run, and the short constructor builds that mask.
 * Equality and hashing cover all eleven fields, while ordering uses only trackId, so two unequal
 * tracks with the same id compare as 0.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public final class MetadataTrack implements Track, Comparable {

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
        MetadataTrack track = (MetadataTrack) other;
        Intrinsics.checkNotNullParameter(track, "other");
        // Intrinsics.compare returns -1, 0 or 1; for example, ids 3 and 7 give -1.
        return Intrinsics.compare(this.trackId, track.trackId);
    }

    public MetadataTrack(int trackId,
                         String trackGroupId, EnumSet selectionFlags, boolean isDisabledTrack,
                         String name, String description,
                         List languages, String mimeType,
                         TrackCompatibility compatibility, boolean isSelected, boolean valid,
                         int defaultsMask) {
        super();
        // Each set bit swaps one argument for its default: 1 sets trackId to 0, 2 sets
        // trackGroupId to null, 4 gives selectionFlags an empty set, 8 sets isDisabledTrack false,
        // 32 clears description, 128 clears mimeType, 512 sets isSelected false and 1024 sets
        // valid false. Bits 16, 64 and 256 are not tested, so name, languages and compatibility
        // are always used as passed.
        if ((defaultsMask & 1) != 0) {
            trackId = 0;
        }

        if ((defaultsMask & 2) != 0) {
            trackGroupId = null;
        }

        if ((defaultsMask & 4) != 0) {
            // A fresh EnumSet is built for each defaulted track, so defaulted tracks do not share
            // one set instance.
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

        // These checks run after the defaults, so a null selectionFlags is accepted only when bit
        // 4 is set; a null name, languages or compatibility always throws here.
        Intrinsics.checkNotNullParameter(selectionFlags, "selectionFlags");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(languages, "languages");
        Intrinsics.checkNotNullParameter(compatibility, "compatibility");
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
    }

    /** The short form: valid takes its default. */
    public MetadataTrack(int trackId, String trackGroupId, EnumSet selectionFlags, boolean isDisabledTrack,
                         String name, String description, List languages, String mimeType,
                         TrackCompatibility compatibility, boolean isSelected) {
        // Mask trace: with selectionFlags null the mask is 4 | 0x400 = 0x404, giving an empty flag
        // set and valid false; otherwise it is 0x400, so only valid is defaulted and the false
        // passed for it is replaced anyway.
        this(trackId, trackGroupId, selectionFlags, isDisabledTrack, name, description, languages, mimeType,
                compatibility, isSelected, false, (selectionFlags == null ? 4 : 0) | 0x400);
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
        return "MetadataTrack(id=" + this.trackId + ", trackGroupId=" + this.trackGroupId + ", selectionFlags=" + this.selectionFlags + ", isDisabledTrack=" + this.isDisabledTrack + ", name=" + this.name + ", description=" + this.description + ", languages=" + this.languages + ", mimeType=" + this.mimeType + ", compatibility=" + this.compatibility + ", isSelected=" + this.isSelected + ", valid=" + this.valid + ")";
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier fold over every field in declaration order; nullable strings add
        // 0 when null and booleans add 1231 or 1237, matching Boolean.hashCode, so equal tracks
        // hash equally.
        int result = this.trackId * 31;
        String trackGroupId = this.trackGroupId;
        result = (result + (trackGroupId == null ? 0 : trackGroupId.hashCode())) * 31;
        result = ((this.selectionFlags.hashCode() + result) * 31 + (this.isDisabledTrack ? 1231 : 1237)) * 31;
        result = (result + this.name.hashCode()) * 31;
        String description = this.description;
        result = (result + (description == null ? 0 : description.hashCode())) * 31;
        result = (this.languages.hashCode() + result) * 31;
        String mimeType = this.mimeType;
        result = (result + (mimeType != null ? mimeType.hashCode() : 0)) * 31;
        return ((this.compatibility.hashCode() + result) * 31 + (this.isSelected ? 1231 : 1237)) * 31 + (this.valid ? 1231 : 1237);
    }

    @Override
    public final boolean equals(Object other) {
        // Fields are compared in declaration order and the first mismatch returns false;
        // compatibility is compared by identity rather than through equals.
        if (this == other) {
            return true;
        } else if (!(other instanceof MetadataTrack)) {
            return false;
        } else {
            MetadataTrack track = (MetadataTrack) other;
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
            } else {
                return this.valid == track.valid;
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
}
