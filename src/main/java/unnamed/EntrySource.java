package unnamed;

/**
 * Something that becomes one entry (label and value) of a list preference.
 */
public interface EntrySource {
}
