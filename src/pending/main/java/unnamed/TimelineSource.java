package unnamed;

public abstract class TimelineSource {
    public static final int DEFAULT_FLAGS = 0;

    public abstract long getDurationUs();

    public abstract Descriptor getTrackGroups();

    public abstract void prepare(BufferedSink sink);
}
