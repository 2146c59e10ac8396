package unnamed;

/**
 * A time zone offered in the profile settings, found by its id.
 */
public final class TimezoneEntry {
    public final String id;

    public TimezoneEntry(String id) {
        this.id = id;
    }
}
