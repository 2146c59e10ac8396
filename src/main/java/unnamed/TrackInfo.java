/*
 * Holds an immutable description of one media track: identity, selection state, languages, codec
 * and audio parameters such as bitrate, channels and sample rate. The long constructor fills every
 * field and uses a bitmask to swap chosen arguments for defaults. The short constructor and the
 * two factory methods all route through it with fixed masks. Equality and hashing cover every
 * field, while ordering uses only trackId, so two tracks that compare as 0 can still be unequal.
 * The text form lists all fields under the label AudioTrack.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public final class TrackInfo implements Track, Comparable {
    public final int averageBitrate;
    public final TrackCompatibility compatibility;
    /**
     * Sole key for compareTo; bit 1 of the constructor mask sets it to 0.
     */
    public final int trackId;
    public final List languages;
    public final String originalCodec;
    public final String trackGroupId;
    public final Set selectionFlags;
    public final boolean isDisabledTrack;
    public final String description;
    public final boolean isValid;
    public final int profile;
    public final int level;
    public final int sampleRate;
    public final int channels;
    public final String mimeType;
    public final int peakBitrate;
    public final String name;
    public final String codec;
    public final boolean isSelected;

    public TrackInfo(int i, String str, EnumSet selectionFlags, boolean z, String name, String str2, List languages, String str3, TrackCompatibility compatibility, boolean z2, boolean valid, String str4, String str5, int i2, int i3, int i4, int i5, int i6, int i7, int defaults) {
        // Each set bit of defaults replaces the matching argument with its default value.
        EnumSet flags;
        // Bit 4 yields a fresh empty set of SelectionFlag, so a caller that sets that bit may pass
        // null flags.
        if ((defaults & 4) != 0) {
            flags = EnumSet.noneOf(SelectionFlag.class);
            Intrinsics.checkNotNullExpressionValue(flags, "noneOf(...)");
        } else {
            flags = selectionFlags;
        }
        // The null checks run after defaulting, so they see the replacement value rather than the
        // raw argument.
        Intrinsics.checkNotNullParameter(flags, "selectionFlags");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(languages, "languages");
        Intrinsics.checkNotNullParameter(compatibility, "compatibility");
        // Unset bits keep the argument. For example, defaults 0x3 gives trackId 0 and a null
        // trackGroupId whatever i and str hold.
        this.trackId = (defaults & 1) != 0 ? 0 : i;
        this.trackGroupId = (defaults & 2) != 0 ? null : str;
        this.selectionFlags = flags;
        this.isDisabledTrack = (defaults & 8) != 0 ? false : z;
        // No bit in the mask replaces name, languages or compatibility; bits 0x10, 0x40 and 0x100
        // are never read, so these three always come from the arguments and must be non-null.
        this.name = name;
        this.description = (defaults & 0x20) != 0 ? null : str2;
        this.languages = languages;
        this.mimeType = (defaults & 0x80) != 0 ? null : str3;
        this.compatibility = compatibility;
        this.isSelected = (defaults & 0x200) != 0 ? false : z2;
        this.isValid = (defaults & 0x400) != 0 ? false : valid;
        this.codec = (defaults & 0x800) != 0 ? null : str4;
        this.originalCodec = (defaults & 0x1000) != 0 ? null : str5;
        this.profile = (defaults & 0x2000) != 0 ? 0 : i2;
        this.level = (defaults & 0x4000) != 0 ? 0 : i3;
        this.averageBitrate = (defaults & 0x8000) != 0 ? 0 : i4;
        this.peakBitrate = (defaults & 0x10000) != 0 ? 0 : i5;
        this.channels = (defaults & 0x20000) != 0 ? 0 : i6;
        this.sampleRate = (defaults & 0x40000) != 0 ? 0 : i7;
    }

    /** The short form: every field after isSelected takes its default. */
    public TrackInfo(int i, String str, EnumSet selectionFlags, boolean z, String name, String str2, List languages, String str3, TrackCompatibility compatibility, boolean z2) {
        // 0x7FC00 covers bits 0x400 through 0x40000. A null selectionFlags also adds bit 4, giving
        // 0x7FC04, so the set becomes empty instead of failing the null check; non-null flags are
        // kept.
        this(i, str, selectionFlags, z, name, str2, languages, str3, compatibility, z2, false, null, null, 0, 0, 0, 0, 0, 0, (selectionFlags == null ? 4 : 0) | 0x7FC00);
    }

    public static final TrackInfo create(int i, String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        List languages = AbstractSequenceBase.listOf(new String[]{"", ""});
        TrackCompatibility compatibility = TrackCompatibility.SUPPORTED;
        // 523430 is 0x7FCA6: the 0x7FC00 block plus bits 0x2, 0x4, 0x20 and 0x80. The result keeps
        // the given trackId and name, has an empty flag set, null trackGroupId, description and
        // mimeType, compatibility SUPPORTED, false booleans and zero numbers.
        return new TrackInfo(i, null, null, false, name, null, languages, null, compatibility, false, false, null, null, 0, 0, 0, 0, 0, 0, 523430);
    }

    public static final TrackInfo createWithLanguages(int i, String name, List languages) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(languages, "languages");
        TrackCompatibility compatibility = TrackCompatibility.SUPPORTED;
        // Uses the same mask as create, so only trackId, name and the caller's languages differ
        // from the defaults.
        return new TrackInfo(i, null, null, false, name, null, languages, null, compatibility, false, false, null, null, 0, 0, 0, 0, 0, 0, 523430);
    }

    @Override
    public int getTrackId() {
        return this.trackId;
    }

    @Override
    public boolean isDisabledTrack() {
        return this.isDisabledTrack;
    }

    @Override
    public List getLanguages() {
        return this.languages;
    }

    @Override 
    public int compareTo(Object obj) {
        // A non-TrackInfo argument fails the cast with ClassCastException, while a null passes the
        // cast and is rejected by the null check that follows. Tracks sort ascending by trackId
        // alone.
        TrackInfo other = (TrackInfo) obj;
        Intrinsics.checkNotNullParameter(other, "other");
        return Intrinsics.compare(this.trackId, other.trackId);
    }

    @Override
    public TrackCompatibility getCompatibility() {
        return this.compatibility;
    }

    @Override
    public Set getSelectionFlags() {
        return this.selectionFlags;
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference returns true at once. Otherwise every field must match: strings, the
        // flag set and the language list through null-safe areEqual, and compatibility by
        // reference.
        if (this != obj) {
            if (!(obj instanceof TrackInfo)) {
                return false;
            }
            TrackInfo other = (TrackInfo) obj;
            if (this.trackId != other.trackId) {
                return false;
            }
            if (!Intrinsics.areEqual(this.trackGroupId, other.trackGroupId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.selectionFlags, other.selectionFlags)) {
                return false;
            }
            if (this.isDisabledTrack != other.isDisabledTrack) {
                return false;
            }
            if (!Intrinsics.areEqual(this.name, other.name)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.description, other.description)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.languages, other.languages)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.mimeType, other.mimeType)) {
                return false;
            }
            if (this.compatibility != other.compatibility) {
                return false;
            }
            if (this.isSelected != other.isSelected) {
                return false;
            }
            if (this.isValid != other.isValid) {
                return false;
            }
            if (!Intrinsics.areEqual(this.codec, other.codec)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.originalCodec, other.originalCodec)) {
                return false;
            }
            if (this.profile != other.profile) {
                return false;
            }
            if (this.level != other.level) {
                return false;
            }
            if (this.averageBitrate != other.averageBitrate) {
                return false;
            }
            if (this.peakBitrate != other.peakBitrate) {
                return false;
            }
            if (this.channels != other.channels) {
                return false;
            }
            return this.sampleRate == other.sampleRate;
        }
        return true;
    }

    @Override
    public boolean isSelected() {
        return this.isSelected;
    }

    @Override
    public String getMimeType() {
        return this.mimeType;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public int hashCode() {
        // Folds the same fields as equals, in the same order, with multiplier 31, so equal tracks
        // hash alike. Null strings add 0, booleans add 1231 or 1237, and int overflow wraps
        // silently. For example, trackId 2 starts the sum at 62.
        int result = this.trackId * 31;
        String str = this.trackGroupId;
        int result2 = (result + (str == null ? 0 : str.hashCode())) * 31;
        int result3 = (((((((((result2 + this.selectionFlags.hashCode()) * 31) + (this.isDisabledTrack ? 1231 : 1237)) * 31) + this.name.hashCode()) * 31) + (this.description == null ? 0 : this.description.hashCode())) * 31) + this.languages.hashCode()) * 31;
        String str2 = this.mimeType;
        return ((((((((((((((((((((((result3 + (str2 == null ? 0 : str2.hashCode())) * 31) + this.compatibility.hashCode()) * 31) + (this.isSelected ? 1231 : 1237)) * 31) + (this.isValid ? 1231 : 1237)) * 31) + (this.codec == null ? 0 : this.codec.hashCode())) * 31) + (this.originalCodec != null ? this.originalCodec.hashCode() : 0)) * 31) + this.profile) * 31) + this.level) * 31) + this.averageBitrate) * 31) + this.peakBitrate) * 31) + this.channels) * 31) + this.sampleRate;
    }

    @Override
    public String toString() {
        // The label reads AudioTrack, and the keys id and valid differ from the field names
        // trackId and isValid; null strings print as null.
        StringBuilder sb = new StringBuilder("AudioTrack(id=");
        sb.append(this.trackId).append(", trackGroupId=").append(this.trackGroupId).append(", selectionFlags=").append(this.selectionFlags).append(", isDisabledTrack=").append(this.isDisabledTrack).append(", name=").append(this.name).append(", description=").append(this.description).append(", languages=").append(this.languages).append(", mimeType=").append(this.mimeType).append(", compatibility=").append(this.compatibility).append(", isSelected=").append(this.isSelected);
        sb.append(", valid=").append(this.isValid).append(", codec=").append(this.codec).append(", originalCodec=").append(this.originalCodec).append(", profile=").append(this.profile).append(", ");
        sb.append("level=").append(this.level).append(", averageBitrate=").append(this.averageBitrate).append(", peakBitrate=").append(this.peakBitrate).append(", channels=").append(this.channels).append(", sampleRate=").append(this.sampleRate);
        sb.append(")");
        return sb.toString();
    }
}
