package unnamed;

/**
 * A list preference entry: the label shown and the value stored.
 */
public final class BasicEntry implements EntrySource {
    private final String entry;
    private final String entryValue;

    public BasicEntry(String entry, String entryValue) {
        this.entry = entry;
        this.entryValue = entryValue;
    }

    public String getEntry() {
        return entry;
    }

    public String getEntryValue() {
        return entryValue;
    }
}
