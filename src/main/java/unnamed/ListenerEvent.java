package unnamed;

/** An event delivered to each listener of a set. */
public interface ListenerEvent {
    void notifyListener(Object listener);
}
