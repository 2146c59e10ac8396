package unnamed;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/** One subtitle track as the page lists it (GETTER_JSON_subtitlesTracks). */
public final class SubtitleTrackJson implements PageJsonModel {
    @JsonProperty("id")
    public int id;
    @JsonProperty("languages")
    public List<String> languages;
    @JsonProperty("title")
    public String title;
    @JsonProperty("type")
    public String type;
}
