/*
 * Abstract source that reports its duration in microseconds and its track groups, and prepares
 * itself into a sink.
 */
package unnamed;

import okhttp3.MediaType;
import okio.BufferedSink;

public abstract class TimelineSource {
    public static final int DEFAULT_FLAGS = 0;

    public abstract long getDurationUs();

    public abstract MediaType getTrackGroups();

    public abstract void prepare(BufferedSink sink);
}
