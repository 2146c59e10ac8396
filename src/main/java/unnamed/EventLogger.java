package unnamed;

/** Logs events with their time, and can be reset. */
public interface EventLogger {
    void logEvent(long timestamp, String event);

    void reset();
}
