package unnamed;

/** No directory to download updates into is set. */
public final class NoUpdateDirectoryException extends RuntimeException {
    public NoUpdateDirectoryException() {
        super("No directory for updates");
    }
}
