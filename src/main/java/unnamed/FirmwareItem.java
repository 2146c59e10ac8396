package unnamed;

/**
 * A firmware file offered in a list preference: its name and its file name.
 */
public final class FirmwareItem {
    public final String name;
    public final String filename;

    public FirmwareItem(String name, String filename) {
        this.name = name;
        this.filename = filename;
    }
}
