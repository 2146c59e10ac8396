/*
 * JSON model whose getters expose seven string properties, and every field is initialized to null
 * in code.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonProperty;

public final class TextElement implements PageJsonModel {
    public final String x = null;
    public final String y = null;
    public final String width = null;
    public final String height = null;
    public final String textInput = null;
    public final String text = null;
    public final String positionHint = null;

    /**
     * Width and height are exposed under the short names "w" and "h", and textInput under
     * "isTextInput" as a String, not a boolean; the other getters keep their field names.
     */
    @JsonProperty("h")
    public final String getH() {
        return this.height;
    }

    @JsonProperty("positionHint")
    public final String getPositionHint() {
        return this.positionHint;
    }

    @JsonProperty("text")
    public final String getText() {
        return this.text;
    }

    @JsonProperty("w")
    public final String getW() {
        return this.width;
    }

    @JsonProperty("x")
    public final String getX() {
        return this.x;
    }

    @JsonProperty("y")
    public final String getY() {
        return this.y;
    }

    @JsonProperty("isTextInput")
    public final String isTextInput() {
        return this.textInput;
    }
}
