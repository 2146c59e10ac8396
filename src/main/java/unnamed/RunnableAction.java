package unnamed;

/** Work run once, on the thread it is handed to. */
public interface RunnableAction extends Runnable {
}
