package unnamed;

/** Installing split code or libraries failed. */
public final class InstallException extends RuntimeException {
    public InstallException(String message) {
        super(message);
    }
}
