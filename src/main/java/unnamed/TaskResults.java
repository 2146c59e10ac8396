package unnamed;

/** Tasks that are already complete. */
public final class TaskResults {
    private TaskResults() {
    }

    public static Invocation forResult(Object result) {
        return Invocation.success(result);
    }
}
