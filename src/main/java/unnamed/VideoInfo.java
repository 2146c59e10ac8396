package unnamed;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The current picture for GETTER_JSON_videoInfo: frame rate, size and aspect. The last
 * constructor argument is a defaults mask: bit 1 leaves the frame rate (never passed) at 0, and
 * bits 2, 4, 8, 16 set width, height and the two aspect terms to 0 whatever was passed.
 */
public final class VideoInfo implements PageJsonModel {
    public static final AspectMath ASPECT_MATH = new AspectMath();

    public final int frameRate;
    public final int width;
    public final int height;
    public final int aspectX;
    public final int aspectY;

    public VideoInfo(int width, int height, int aspectX, int aspectY, int mask) {
        this.frameRate = 0;
        this.width = (mask & 2) != 0 ? 0 : width;
        this.height = (mask & 4) != 0 ? 0 : height;
        this.aspectX = (mask & 8) != 0 ? 0 : aspectX;
        this.aspectY = (mask & 16) != 0 ? 0 : aspectY;
    }

    @JsonProperty("frameRate")
    public int getFrameRate() {
        return frameRate;
    }

    @JsonProperty("pictureWidth")
    public int getWidth() {
        return width;
    }

    @JsonProperty("pictureHeight")
    public int getHeight() {
        return height;
    }

    @JsonProperty("aspectX")
    public int getAspectX() {
        return aspectX;
    }

    @JsonProperty("aspectY")
    public int getAspectY() {
        return aspectY;
    }
}
