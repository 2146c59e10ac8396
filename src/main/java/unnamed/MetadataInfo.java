/*
 * Immutable JSON model of a media item's tag metadata: nullable string tags plus a list of titles.
 * Each value has a getter that Jackson's @JsonProperty maps to a JSON key. equals, hashCode and
 * toString all walk the fields in one shared order, ending with titles and then infoCurTitle, so
 * the three stay consistent. The only constructor shown builds an instance with every string tag
 * null and titles empty.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonProperty;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MetadataInfo implements PageJsonModel {
    public final String album;
    public final String albumArtist;
    public final String artist;
    public final String comment;
    public final String composer;
    public final String copyright;
    public final String date;
    public final String disk;
    public final String encoder;
    public final String encodedBy;
    public final String filename;
    public final String genre;
    public final String infoCurTitle;
    public final String language;
    public final String performer;
    public final String publisher;
    public final String title;
    public final List<String> titles;
    public final String track;

    public MetadataInfo() {
        List emptyList = CollectionsKt.emptyList();
        // Kotlin's parameter check throws if the list is null; emptyList returns a non-null list,
        // so the check passes here.
        Intrinsics.checkNotNullParameter(emptyList, "titles");
        this.album = null;
        this.albumArtist = null;
        this.artist = null;
        this.comment = null;
        this.composer = null;
        this.copyright = null;
        this.date = null;
        this.disk = null;
        this.encoder = null;
        this.encodedBy = null;
        this.filename = null;
        this.genre = null;
        this.language = null;
        this.performer = null;
        this.publisher = null;
        this.title = null;
        this.track = null;
        // titles gets an empty list rather than null, which hashCode depends on because it calls
        // titles.hashCode() unguarded.
        this.titles = emptyList;
        this.infoCurTitle = null;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MetadataInfo)) {
            return false;
        }
        MetadataInfo metadataInfo = (MetadataInfo) other;
        // Fields are compared with Intrinsics.areEqual, which treats two nulls as equal. album
        // goes through its getter, which returns the same field. Two default-built instances
        // therefore compare equal.
        return Intrinsics.areEqual(getAlbum(), metadataInfo.getAlbum()) && Intrinsics.areEqual(this.albumArtist, metadataInfo.albumArtist) && Intrinsics.areEqual(this.artist, metadataInfo.artist) && Intrinsics.areEqual(this.comment, metadataInfo.comment) && Intrinsics.areEqual(this.composer, metadataInfo.composer) && Intrinsics.areEqual(this.copyright, metadataInfo.copyright) && Intrinsics.areEqual(this.date, metadataInfo.date) && Intrinsics.areEqual(this.disk, metadataInfo.disk) && Intrinsics.areEqual(this.encoder, metadataInfo.encoder) && Intrinsics.areEqual(this.encodedBy, metadataInfo.encodedBy) && Intrinsics.areEqual(this.filename, metadataInfo.filename) && Intrinsics.areEqual(this.genre, metadataInfo.genre) && Intrinsics.areEqual(this.language, metadataInfo.language) && Intrinsics.areEqual(this.performer, metadataInfo.performer) && Intrinsics.areEqual(this.publisher, metadataInfo.publisher) && Intrinsics.areEqual(this.title, metadataInfo.title) && Intrinsics.areEqual(this.track, metadataInfo.track) && Intrinsics.areEqual(this.titles, metadataInfo.titles) && Intrinsics.areEqual(this.infoCurTitle, metadataInfo.infoCurTitle);
    }

    @JsonProperty("album")
    public final String getAlbum() {
        return this.album;
    }

    /**
     * Multiword tags use snake_case JSON keys (album_artist, encoded_by), not the Java names, so
     * renaming a field does not change the JSON.
     */
    @JsonProperty("album_artist")
    public final String getAlbumArtist() {
        return this.albumArtist;
    }

    @JsonProperty("artist")
    public final String getArtist() {
        return this.artist;
    }

    @JsonProperty("comment")
    public final String getComment() {
        return this.comment;
    }

    @JsonProperty("composer")
    public final String getComposer() {
        return this.composer;
    }

    @JsonProperty("copyright")
    public final String getCopyright() {
        return this.copyright;
    }

    @JsonProperty("date")
    public final String getDate() {
        return this.date;
    }

    /**
     * The JSON key is "disc" while the field and getter say disk; changing either annotation
     * changes the serialized form.
     */
    @JsonProperty("disc")
    public final String getDisk() {
        return this.disk;
    }

    @JsonProperty("encoded_by")
    public final String getEncodedBy() {
        return this.encodedBy;
    }

    @JsonProperty("encoder")
    public final String getEncoder() {
        return this.encoder;
    }

    @JsonProperty("filename")
    public final String getFilename() {
        return this.filename;
    }

    @JsonProperty("genre")
    public final String getGenre() {
        return this.genre;
    }

    /**
     * This key keeps a lower-case t ("infoCurtitle"), unlike the field name infoCurTitle.
     */
    @JsonProperty("infoCurtitle")
    public final String getInfoCurTitle() {
        return this.infoCurTitle;
    }

    @JsonProperty("language")
    public final String getLanguage() {
        return this.language;
    }

    @JsonProperty("performer")
    public final String getPerformer() {
        return this.performer;
    }

    @JsonProperty("publisher")
    public final String getPublisher() {
        return this.publisher;
    }

    @JsonProperty("title")
    public final String getTitle() {
        return this.title;
    }

    /**
     * Returns the stored list itself, not a copy, so callers share this instance.
     */
    @JsonProperty("titles")
    public final List<String> getTitles() {
        return this.titles;
    }

    @JsonProperty("track")
    public final String getTrack() {
        return this.track;
    }

    @Override
    public final int hashCode() {
        // Each step adds one field's hash, or 0 for null, then multiplies by 31, so field order
        // changes the result. Example, a default-built instance: every string adds 0, so the
        // running value is 0 until titles. The empty list hashes to 1, giving (1 + 0) * 31 = 31,
        // and a null infoCurTitle adds 0, for a final 31.
        int result = (this.album == null ? 0 : this.album.hashCode()) * 31;
        result = (result + (this.albumArtist == null ? 0 : this.albumArtist.hashCode())) * 31;
        result = (result + (this.artist == null ? 0 : this.artist.hashCode())) * 31;
        result = (result + (this.comment == null ? 0 : this.comment.hashCode())) * 31;
        result = (result + (this.composer == null ? 0 : this.composer.hashCode())) * 31;
        result = (result + (this.copyright == null ? 0 : this.copyright.hashCode())) * 31;
        result = (result + (this.date == null ? 0 : this.date.hashCode())) * 31;
        result = (result + (this.disk == null ? 0 : this.disk.hashCode())) * 31;
        result = (result + (this.encoder == null ? 0 : this.encoder.hashCode())) * 31;
        result = (result + (this.encodedBy == null ? 0 : this.encodedBy.hashCode())) * 31;
        result = (result + (this.filename == null ? 0 : this.filename.hashCode())) * 31;
        result = (result + (this.genre == null ? 0 : this.genre.hashCode())) * 31;
        result = (result + (this.language == null ? 0 : this.language.hashCode())) * 31;
        result = (result + (this.performer == null ? 0 : this.performer.hashCode())) * 31;
        result = (result + (this.publisher == null ? 0 : this.publisher.hashCode())) * 31;
        result = (result + (this.title == null ? 0 : this.title.hashCode())) * 31;
        result = (result + (this.track == null ? 0 : this.track.hashCode())) * 31;
        // titles has no null guard; a null list here would throw NullPointerException.
        result = (this.titles.hashCode() + result) * 31;
        // The last field is added without a further multiply by 31.
        return result + (this.infoCurTitle != null ? this.infoCurTitle.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Prints each field as name=value in the same order as equals. StringBuilder.append writes
        // null fields as "null".
        return StringFormats.append(new StringBuilder("MetadataInfo(album=").append(this.album).append(", albumArtist=").append(this.albumArtist)
                .append(", artist=").append(this.artist).append(", comment=").append(this.comment).append(", composer=").append(this.composer)
                .append(", copyright=").append(this.copyright).append(", date=").append(this.date).append(", disk=").append(this.disk)
                .append(", encoder=").append(this.encoder).append(", encodedBy=").append(this.encodedBy).append(", filename=").append(this.filename)
                .append(", genre=").append(this.genre).append(", language=").append(this.language).append(", performer=").append(this.performer)
                .append(", publisher=").append(this.publisher).append(", title=").append(this.title).append(", track=").append(this.track)
                .append(", titles=").append(this.titles).append(", infoCurTitle="), this.infoCurTitle, ")");
    }
}
