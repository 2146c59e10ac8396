/*
 * Holds one subtitle track's properties and implements Track over them, so player code can list,
 * select and compare subtitle tracks like other track types. The full constructor applies
 * defaultsMask field by field before storing anything. The short constructor builds a mask that
 * defaults every codec-level field. equals and hashCode both work from the same fields() array, so
 * they agree with each other, while compareTo looks only at trackId.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * One subtitle track. Like the other track types, equality covers every field while ordering uses
 * trackId alone. Bit k of defaultsMask gives the k-th constructor parameter its default.
 */
public final class SubtitleTrack implements Track, Comparable {
    public final int trackId;
    public final String trackGroupId;
    public final Set selectionFlags;
    public final boolean isDisabledTrack;
    public final String name;
    public final String description;
    public final List languages;
    public final String mimeType;
    public final TrackCompatibility compatibility;
    public final boolean isSelected;
    public final String codec;
    public final String originalCodec;
    public final int profile;
    public final int level;
    public final int bitrate;
    public final String encoding;
    public final boolean valid;

    public SubtitleTrack(int trackId, String trackGroupId, EnumSet selectionFlags, boolean isDisabledTrack, String name,
            String description, List languages, String mimeType, TrackCompatibility compatibility, boolean isSelected,
            String codec, String originalCodec, int profile, int level, int bitrate, String encoding, boolean valid,
            int defaultsMask) {
        // The default is applied before the null check. With bit 4 set, a null selectionFlags
        // passes and becomes an empty EnumSet of SelectionFlag; with the bit clear, a null still
        // fails below.
        Set flags = (defaultsMask & 4) != 0 ? EnumSet.noneOf(SelectionFlag.class) : selectionFlags;
        Intrinsics.checkNotNullParameter(flags, "selectionFlags");
        // name, languages and compatibility have no mask bit, since 0x10, 0x40 and 0x100 go
        // unused, so they must always be non-null.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(languages, "languages");
        Intrinsics.checkNotNullParameter(compatibility, "compatibility");
        // A masked int falls back to 0 and a masked string to null; for example, mask 0x4000 with
        // bitrate 500 stores 0.
        this.trackId = (defaultsMask & 1) != 0 ? 0 : trackId;
        this.trackGroupId = (defaultsMask & 2) != 0 ? null : trackGroupId;
        this.selectionFlags = flags;
        // A set bit forces the boolean to false whatever the argument; a clear bit keeps the
        // argument.
        this.isDisabledTrack = (defaultsMask & 8) == 0 && isDisabledTrack;
        this.name = name;
        this.description = (defaultsMask & 0x20) != 0 ? null : description;
        this.languages = languages;
        this.mimeType = (defaultsMask & 0x80) != 0 ? null : mimeType;
        this.compatibility = compatibility;
        this.isSelected = (defaultsMask & 0x200) == 0 && isSelected;
        this.codec = (defaultsMask & 0x400) != 0 ? null : codec;
        this.originalCodec = (defaultsMask & 0x800) != 0 ? null : originalCodec;
        this.profile = (defaultsMask & 0x1000) != 0 ? 0 : profile;
        this.level = (defaultsMask & 0x2000) != 0 ? 0 : level;
        this.bitrate = (defaultsMask & 0x4000) != 0 ? 0 : bitrate;
        this.encoding = (defaultsMask & 0x8000) != 0 ? null : encoding;
        this.valid = (defaultsMask & 0x10000) == 0 && valid;
    }

    /** The short form: every field after isSelected takes its default. */
    public SubtitleTrack(int trackId, String trackGroupId, EnumSet selectionFlags, boolean isDisabledTrack, String name,
            String description, List languages, String mimeType, TrackCompatibility compatibility, boolean isSelected) {
        // 0x1FC00 sets the bits from 0x400 to 0x10000, so codec, originalCodec, profile, level,
        // bitrate, encoding and valid all take their defaults, and valid becomes false. Bit 4 is
        // added only for a null selectionFlags, which then yields an empty set instead of failing.
        this(trackId, trackGroupId, selectionFlags, isDisabledTrack, name, description, languages, mimeType,
                compatibility, isSelected, null, null, 0, 0, 0, null, false,
                (selectionFlags == null ? 4 : 0) | 0x1FC00);
    }

    @Override public int getTrackId() { return trackId; }
    @Override public String getName() { return name; }
    @Override public boolean isDisabledTrack() { return isDisabledTrack; }
    @Override public List getLanguages() { return languages; }
    @Override public TrackCompatibility getCompatibility() { return compatibility; }
    @Override public Set getSelectionFlags() { return selectionFlags; }
    @Override public boolean isSelected() { return isSelected; }
    @Override public String getMimeType() { return mimeType; }

    @Override
    public int compareTo(Object other) {
        // The cast comes first, so a track of another class throws ClassCastException. A null gets
        // through the cast and fails in checkNotNullParameter.
        SubtitleTrack track = (SubtitleTrack) other;
        Intrinsics.checkNotNullParameter(track, "other");
        // Returns -1, 0 or 1 by trackId alone; for example, ids 3 and 7 give -1, and tracks that
        // differ only in other fields give 0.
        return Intrinsics.compare(trackId, track.trackId);
    }

    /**
     * Every field in declaration order; ints and booleans are boxed, so Arrays.equals compares
     * them by value.
     */
    private Object[] fields() {
        return new Object[]{trackId, trackGroupId, selectionFlags, isDisabledTrack, name, description, languages,
                mimeType, compatibility, isSelected, codec, originalCodec, profile, level, bitrate, encoding, valid};
    }

    @Override
    public boolean equals(Object other) {
        // Equal only when the other object is a SubtitleTrack and every field matches, with lists
        // and the flag set compared by their own equals.
        return this == other || other instanceof SubtitleTrack
                && java.util.Arrays.equals(fields(), ((SubtitleTrack) other).fields());
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(fields());
    }

    @Override
    public String toString() {
        return "SubtitleTrack(id=" + trackId + ", trackGroupId=" + trackGroupId + ", selectionFlags=" + selectionFlags
                + ", isDisabledTrack=" + isDisabledTrack + ", name=" + name + ", description=" + description
                + ", languages=" + languages + ", mimeType=" + mimeType + ", compatibility=" + compatibility
                + ", isSelected=" + isSelected + ", codec=" + codec + ", originalCodec=" + originalCodec
                + ", profile=" + profile + ", level=" + level + ", bitrate=" + bitrate + ", encoding=" + encoding
                + ", valid=" + valid + ")";
    }
}
