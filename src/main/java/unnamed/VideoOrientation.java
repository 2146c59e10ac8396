package unnamed;

/** Orientation of the decoded picture, in the EXIF order that libVLC reports. */
public enum VideoOrientation {
    UNKNOWN,
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT,
    LEFT_TOP,
    LEFT_BOTTOM,
    RIGHT_TOP,
    RIGHT_BOTTOM
}
