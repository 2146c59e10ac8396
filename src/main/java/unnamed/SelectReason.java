package unnamed;

/** Why a track of a list was last selected. */
public enum SelectReason {
    NONE,
    USER,
    API
}
