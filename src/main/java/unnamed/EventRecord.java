/*
 * Writes one row into log_event_dropped with the source, the reason's ordinal and the count. store
 * must be set before persistEvents runs, and the method returns null.
 */
package unnamed;

/** Adds a count of dropped events for a log source and reason, inside a transaction. */
public final class EventRecord implements GuardedSection {
    public final long count;
    public final String logSource;
    public final PayloadType reason;
    public EventStore store;

    public EventRecord(long count, String logSource, PayloadType reason) {
        this.count = count;
        this.logSource = logSource;
        this.reason = reason;
    }

    @Override
    public Object persistEvents() {
        android.content.ContentValues values = new android.content.ContentValues();
        values.put("log_source", logSource);
        // The enum's ordinal is stored, so reordering PayloadType changes what stored rows mean.
        values.put("reason", reason.ordinal());
        values.put("events_dropped_count", count);
        store.getDatabase().insert("log_event_dropped", null, values);
        return null;
    }
}
