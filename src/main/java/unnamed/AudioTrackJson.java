/*
 * Immutable audio track data that Jackson writes as JSON with the keys id, title and languages.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/** One audio track as the page lists it (GETTER_JSON_audioTracks). */
public final class AudioTrackJson implements PageJsonModel {
    public final int id;
    public final String title;
    public final List<String> languages;

    public AudioTrackJson(int id, String title, List<String> languages) {
        this.id = id;
        this.title = title;
        this.languages = languages;
    }

    /**
     * Jackson serializes through these annotated getters, so the JSON keys come from the
     * annotations and not from the field names.
     */
    @JsonProperty("id")
    public int getId() {
        return id;
    }

    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    @JsonProperty("languages")
    public List<String> getLanguages() {
        return languages;
    }
}
