package unnamed;

import java.util.Arrays;
import java.util.List;

/** The display (portal screen) resolutions a profile can choose; the value is what it stores. */
public enum DisplayResolution {
    SYSTEM("tvsystem_res", "TV system"),
    SD("720x576", "720x576"),
    HD("1280x720", "1280x720"),
    FULL_HD("1920x1080", "1920x1080");

    public static final DisplayResolution DEFAULT = HD;

    private final String value;
    private final String label;

    DisplayResolution(String value, String label) {
        this.value = value;
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    public static List<DisplayResolution> getAll() {
        return Arrays.asList(values());
    }
}
