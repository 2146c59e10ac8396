package unnamed;

/** Projection of a video track (flat or 360 degree). */
public enum VideoProjection {
    UNKNOWN,
    RECTANGULAR,
    EQUI_RECTANGULAR,
    CUBE_MAP_LAYOUT_STANDARD
}
