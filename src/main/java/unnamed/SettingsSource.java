package unnamed;

/**
 * Values of a stored entity by key, as preference screens read and write them: the key is the
 * entity's column name, and id picks the row.
 */
public interface SettingsSource {
    Boolean getBooleanValue(long id, String key);

    String getStringValue(long id, String key);

    /** Stores value under key in the row with the given id. */
    void putValue(long id, String key, Object value);
}
