package unnamed;

/** Outcome of comparing the live schema with the expected one; message is null when valid. */
public final class SchemaValidationResult {
    public final String message;
    public final boolean isValid;

    public SchemaValidationResult(String message, boolean isValid) {
        this.message = message;
        this.isValid = isValid;
    }
}
