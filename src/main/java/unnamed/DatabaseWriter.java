package unnamed;

/** Writes events and health metrics to their stores. */
public final class DatabaseWriter {
    public final Object eventStore;
    public final Object healthMetricsStore;

    public DatabaseWriter(Object eventStore, Object healthMetricsStore) {
        this.eventStore = eventStore;
        this.healthMetricsStore = healthMetricsStore;
    }
}
