package unnamed;

/**
* Task that forwards completion to a listener.
*/
public final class ForwardingCompleter extends TaskBase {
    public final TaskListener listener;

    public ForwardingCompleter(TaskListener listener) {
        super(0);
        this.listener = listener;
    }

    @Override
    public final void onCompleted() {
        // Passes this task itself to the listener on completion.
        listener.onTaskCompleted(this);
    }
}
