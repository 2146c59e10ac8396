package unnamed;

import com.fasterxml.jackson.annotation.JsonProperty;

/** The video window rectangle that the page passes to setViewport, as JSON {x, y, width, height}. */
public final class ViewportComponent implements CommandArg {
    @JsonProperty("x")
    public int x;
    @JsonProperty("y")
    public int y;
    @JsonProperty("width")
    public int width;
    @JsonProperty("height")
    public int height;
}
