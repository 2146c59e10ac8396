package unnamed;

public final class Result3 {

    public static Result3 DISABLED;

    public static Result3 ENABLED;
    public final Throwable error;
    public final boolean success;

    static {
        // When guava.concurrent.generate_cancellation_cause is set, both shared instances stay null, so callers must handle null.
        if (!Boolean.parseBoolean(System.getProperty("guava.concurrent.generate_cancellation_cause", "false"))) {
            DISABLED = new Result3(null, false);
            ENABLED = new Result3(null, true);
        } else {
            DISABLED = null;
            ENABLED = null;
        }
    }

    public Result3(Throwable th, boolean z) {
        this.success = z;
        this.error = th;
    }
}
