/*
 * Read-only stream settings, a numeric type plus boolean flags, exposed to JSON through getters
 * whose annotation names set the keys. All fields are final and assigned only in the no-argument
 * constructor, so every instance carries type 0 and all flags false.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonProperty;

public final class StreamOptions implements PageJsonModel {

    /**
     * Written under the key "type"; the only constructor sets it to 0.
     */
    public final int type;

    @JsonProperty("type")
    public final int getType() {
        return this.type;
    }

    /**
     * Its annotated getter sits further down, next to updateDuration's field.
     */
    public final boolean keepAlive;

    public final boolean endByAnnounce;

    @JsonProperty("endByAnnounce")
    public final boolean getEndByAnnounce() {
        return this.endByAnnounce;
    }

    public final boolean endByGetParameter;

    @JsonProperty("endByGetParameter")
    public final boolean getEndByGetParameter() {
        return this.endByGetParameter;
    }

    public final boolean endByTimeout;

    @JsonProperty("endByTimeout")
    public final boolean getEndByTimeout() {
        return this.endByTimeout;
    }

    public final boolean endByRTP;

    @JsonProperty("endByRTP")
    public final boolean getEndByRTP() {
        return this.endByRTP;
    }

    /**
     * The JSON key comes from the annotation, not the getter name, so renaming the method leaves
     * the output unchanged.
     */
    @JsonProperty("useUDP")
    public final boolean getUseUDP() {
        return this.useUDP;
    }

    public final boolean useUDP;

    @JsonProperty("useRTPOverRTSP")
    public final boolean getUseRTPOverRTSP() {
        return this.useRTPOverRTSP;
    }

    public final boolean useRTPOverRTSP;

    @JsonProperty("keepAlive")
    public final boolean getKeepAlive() {
        return this.keepAlive;
    }

    public final boolean updateDuration;

    @JsonProperty("updateDuration")
    public final boolean getUpdateDuration() {
        return this.updateDuration;
    }

    public final boolean nonSmoothPause;

    @JsonProperty("nonSmoothPause")
    public final boolean getNonSmoothPause() {
        return this.nonSmoothPause;
    }

    /**
     * There are no setters, so changing any default means editing this constructor.
     */
    public StreamOptions() {
        this.type = 0;
        this.keepAlive = false;
        this.endByAnnounce = false;
        this.endByGetParameter = false;
        this.endByTimeout = false;
        this.endByRTP = false;
        this.useUDP = false;
        this.useRTPOverRTSP = false;
        this.updateDuration = false;
        this.nonSmoothPause = false;
    }
}
