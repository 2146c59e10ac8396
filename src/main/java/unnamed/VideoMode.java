package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * The video output modes. A profile's video resolution holds the mode's name, which is also the
 * TV system a portal reads and sets (tvsystem).
 */
public enum VideoMode {
    PAL("PAL"),
    NTSC("NTSC"),
    P576_50("576p-50"),
    P720_50("720p-50"),
    P720_60("720p-60"),
    I1080_50("1080i-50"),
    I1080_60("1080i-60"),
    P1080_50("1080p-50"),
    P1080_60("1080p-60");

    public static final VideoMode DEFAULT = P720_50;

    private final String name;

    VideoMode(String name) {
        this.name = name;
    }

    /** The value a profile stores in video_resolution. */
    public String getResolution() {
        return name;
    }

    public String getTvSystem() {
        return name;
    }

    public static List<VideoMode> all() {
        return Arrays.asList(values());
    }
}
