// Stand-in for Play services' task completion source (not served): a task that is completed once.
package unnamed;

public final class TaskSource {
    private boolean complete;
    private Object result;

    /** Completes the task with result; false when it was already complete. */
    public synchronized boolean trySetResult(Object result) {
        if (complete) {
            return false;
        }
        this.result = result;
        complete = true;
        return true;
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized Object getResult() {
        return result;
    }
}
