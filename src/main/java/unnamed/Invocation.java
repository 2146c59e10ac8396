/*
 * Holds the settled outcome of a task: success stores only a result, failure only an exception,
 * and a null exception is what marks success.
 */
package unnamed;

/** The outcome of an asynchronous task: a result, or the exception it failed with. */
public final class Invocation {
    private final Object result;
    private final Exception exception;

    private Invocation(Object result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public static Invocation success(Object result) {
        return new Invocation(result, null);
    }

    public static Invocation failure(Exception exception) {
        return new Invocation(null, exception);
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public Exception getException() {
        return exception;
    }

    /**
     * Reading the result of a failed outcome throws, with the failure as its cause, so callers
     * check isSuccessful first or catch.
     */
    public Object getResult() {
        if (exception != null) {
            throw new IllegalStateException("Task failed", exception);
        }
        return result;
    }
}
