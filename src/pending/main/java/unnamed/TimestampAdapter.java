/*
 * Handles java.sql.Timestamp by delegating to a Date adapter. Reads return a Timestamp with the
 * same millisecond time, and a null date stays null. Writes pass the Timestamp straight to the
 * inner adapter.
 */
package unnamed;

import java.sql.Timestamp;
import java.util.Date;

public final class TimestampAdapter extends ValueAdapter {
    public static final AdapterFactory FACTORY = new AdapterFactory(5);

    public final ValueAdapter inner;

    public TimestampAdapter (final ValueAdapter dateAdapter) {
        super();
        this.inner = dateAdapter;
    }

    @Override
    public final Object read (final JsonInput in) {
        final Date date = (Date)this.inner.read(in);
        // getTime gives milliseconds since the epoch; for example, 1500 ms becomes a Timestamp of
        // 1.5 seconds.
        return date == null ? null : new Timestamp(date.getTime());
    }

    @Override
    public final void write (final JsonOutput out, final Object value) {
        // A Timestamp is a Date, so the date adapter writes it.
        final Timestamp timestamp = (Timestamp)value;
        this.inner.write(out, timestamp);
    }
}
