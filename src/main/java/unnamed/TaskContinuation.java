package unnamed;

/** Runs after a task completes and makes the next result from it. */
public interface TaskContinuation {
    Object fetchConfig(Invocation task) throws Exception;
}
