package unnamed;

/** Selection flags of a track, as the stream declares them. */
public enum SelectionFlag {
    DEFAULT_TRACK,
    FORCED,
    AUTO_SELECT
}
