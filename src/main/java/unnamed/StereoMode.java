package unnamed;

/** Stereo layout of a video track. */
public enum StereoMode {
    NONE
}
