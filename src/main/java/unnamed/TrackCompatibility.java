package unnamed;

/** Whether the device can decode a track. */
public enum TrackCompatibility {
    SUPPORTED,
    FORMAT_EXCEEDS_CAPABILITIES,
    NOT_SUPPORTED
}
