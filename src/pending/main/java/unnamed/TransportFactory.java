/*
 * Sends an Event through a transport runtime. send checks the configured fields, then builds an
 * internal event stamped with the runtime's event and monotonic clocks and carrying a payload
 * produced by the transformer. It hands that event, with the completion callback, to the
 * scheduler's executor. The factory holds only configuration, and each send builds fresh objects.
 */
package unnamed;

import java.util.HashMap;

public final class TransportFactory {

    public final TransportContext transportContext;
    public final String transportName;
    public final Encoding encoding;
    public final TransportInternal dependencies;
    public final Transformer transformer;


    public TransportFactory(
            TransportContext transportContext,
            String transportName,
            Encoding encoding,
            Transformer transformer,
            TransportInternal dependencies
    ) {
        this.transportContext = transportContext;
        this.transportName = transportName;
        this.encoding = encoding;
        this.transformer = transformer;
        this.dependencies = dependencies;
    }

    public void send(Event event, TransportScheduleCallback onComplete) {
        PortalDataAccessor builder = new PortalDataAccessor(2);
        // Each required field is checked on every send. A factory built with a null value fails
        // here with a NullPointerException naming that field, before anything is scheduled.
        if (transportContext == null) {
            throw new NullPointerException("Null transportContext");
        }
        builder.transportContext = transportContext;
        builder.event = event;
        if (transportName == null) {
            throw new NullPointerException("Null transportName");
        }
        builder.transportName = transportName;
        if (transformer == null) {
            throw new NullPointerException("Null transformer");
        }
        builder.transformer = transformer;
        if (encoding == null) {
            throw new NullPointerException("Null encoding");
        }
        builder.encoding = encoding;
        String baseLongId = "";

        if (builder.encoding == null) {

            baseLongId += " encoding";

        }

        if (!baseLongId.isEmpty()) {

            throw new IllegalStateException("Missing required properties:" + baseLongId);

        }

        TransportContext transportContext = (TransportContext) builder.transportContext;
        String transportName = (String) builder.transportName;
        Event builtEvent = (Event) builder.event;
        Transformer transformer = (Transformer) builder.transformer;
        Encoding encoding = (Encoding) builder.encoding;

        // dependencies must be a TransportRuntime, and its clocks and schedulerConfig must be
        // Clock and DefaultScheduler, or these casts throw ClassCastException.
        TransportRuntime runtime = (TransportRuntime) dependencies;
        // The event's priority is applied to the context that the scheduled task receives.
        TransportContext _transportContext = transportContext.withPriority(builtEvent.priority);

        EventInternalBuilder builder2 = new EventInternalBuilder();
        builder2.autoMetadata = new HashMap();

        builder2.eventMillis = ((Clock) runtime.eventClock).getTime();
        builder2.uptimeMillis = ((Clock) runtime.monotonicClock).getTime();
        if (transportName == null) {
            throw new NullPointerException("Null transportName");
        }
        builder2.transportName = transportName;
        // The transformer must turn the event payload into a byte array, which is stored together
        // with the configured encoding.
        builder2.setEncodedPayload(new EncodedPayload(encoding, (byte[]) transformer.apply(builtEvent.payload)));
        builder2.code = null;
        EventInternal job = builder2.build();

        DefaultScheduler scheduler = (DefaultScheduler) runtime.schedulerConfig;
        ScheduleTask task = new ScheduleTask(scheduler, _transportContext, onComplete, job, 1);
        // Scheduling is asynchronous: send returns without waiting, and onComplete is passed to
        // the task rather than called here.
        scheduler.executor.execute(task);

    }

}
