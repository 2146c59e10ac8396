/*
 * Process-wide runtime that holds two clocks, a work scheduler and an event uploader, and hands
 * out transport factories for backend destinations. initialize must be called with a Context
 * before getInstance, which throws otherwise. initialize builds the component holder once, and
 * getInstance asks that holder's session provider for the runtime. Constructing a runtime
 * immediately submits a startup task to the startup scheduler's executor.
 */
package unnamed;

import android.content.Context;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Set;

public final class TransportRuntime implements TransportSink {
    public static volatile ResourceHolder instance;
    public final TimeSource eventClock;
    public final TimeSource uptimeClock;
    public final WorkScheduler scheduler;
    public final EventUploader uploader;

    public TransportRuntime(TimeSource eventClock, TimeSource uptimeClock, WorkScheduler scheduler,
                            EventUploader uploader, StartupScheduler startupScheduler) {
        this.eventClock = eventClock;
        this.uptimeClock = uptimeClock;
        this.scheduler = scheduler;
        this.uploader = uploader;
        // Null check on startupScheduler, made before its executor is used.
        startupScheduler.getClass();
        // Kick off the startup work on the scheduler's executor.
        IndexedRunnable task = new IndexedRunnable(startupScheduler, 18);
        startupScheduler.executor.execute(task);
    }

    public static TransportRuntime getInstance() {
        ResourceHolder instance2 = instance;
        if (instance2 != null) {
            // Every call goes through the holder's provider, so whether callers share one runtime
            // depends on that provider.
            return (TransportRuntime) instance2.sessionProvider.get();
        }
        throw new IllegalStateException("Not initialized!");
    }

    public static void initialize(Context context) {
        // Double-checked locking on the volatile field builds the component once; later calls,
        // even with a different Context, keep the first component.
        if (instance == null) {
            synchronized (TransportRuntime.class) {
                if (instance == null) {
                    TaggedHolder builder = new TaggedHolder();
                    context.getClass();
                    builder.value = context;
                    instance = builder.buildComponent();
                }
            }
        }
    }

    public final RuntimeTransportFactory newFactory(BackendDestination destination) {
        Set set;
        // Destinations that declare encodings get the shared supported set, wrapped read-only; all
        // others get only the proto encoding.
        if (destination instanceof EncodingAwareDestination) {
            destination.getClass();
            set = Collections.unmodifiableSet(BackendDestination.supportedEncodings);
        } else {
            set = Collections.singleton(new PayloadEncoding("proto"));
        }
        TransportTargetBuilder builder = TransportTarget.builder();
        destination.getClass();
        builder.setBackendName("");
        String endpoint = destination.endpoint;
        String apiKey = destination.apiKey;
        // Extras stay null only when both the endpoint and the API key are null; a missing API key
        // alone is formatted as an empty string.
        builder.extras = (apiKey == null && endpoint == null) ? null : String.format("", "1$", endpoint, "\\", apiKey == null ? "" : apiKey).getBytes(Charset.forName("UTF-8"));
        return new RuntimeTransportFactory(set, builder.build(), this);
    }
}
