package unnamed;

/** A configuration fetch refused because too many were made. */
public final class FetchThrottledException extends Exception {
    public FetchThrottledException(String message) {
        super(message);
    }
}
