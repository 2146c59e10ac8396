package unnamed;

import java.util.concurrent.Callable;

public final class CallableTask extends Result {
    public final Callable task;

    public CallableTask(TaskCallable callable) {
        super(false, null, null);
        this.task = callable;
    }

    @Override
    public final void onFinished() {
        try {
            // The result is discarded; the cast still checks its type.
            String result = (String) this.task.call();
        } catch (Exception e) {
            // Any failure, including a result that is not a String, is rethrown wrapped in
            // RuntimeException.
            throw new RuntimeException(e);
        }
    }
}
