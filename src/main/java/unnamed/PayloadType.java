package unnamed;

/** Why events were dropped, as the health metrics count them. */
public enum PayloadType {
    INVALID_PAYLOD
}
