// Stand-in for Firebase's transport runtime (not served): only the scheduler types and members that
// TaskRunnable's case 1 (the runtime's copied schedule lambda) names; nothing in the app builds them.
package unnamed;

import java.util.logging.Logger;

final class WorkerConfig {
    static final Logger LOGGER = Logger.getLogger(WorkerConfig.class.getName());
    final TransportRegistry listener;
    final SectionGuard eventLog;

    WorkerConfig(TransportRegistry listener, SectionGuard eventLog) {
        this.listener = listener;
        this.eventLog = eventLog;
    }
}

interface TransportRegistry {
    TransportFactory lookup(String backendName);
}

interface TransportFactory {
}

interface TransportBackend extends TransportFactory {
    Event prepare(Event event);
}

final class TransportRequest {
    final String backendName;

    TransportRequest(String backendName) {
        this.backendName = backendName;
    }
}

interface Callback {
    void complete(Exception failure);
}

final class Event {
}

interface SectionGuard {
}

interface SqliteClient extends SectionGuard {
    void runGuarded(ScheduledTask task);
}

final class ScheduledTask {
    final int kind;
    final WorkerConfig worker;
    final TransportRequest request;
    final Event event;

    ScheduledTask(int kind, WorkerConfig worker, TransportRequest request, Event event) {
        this.kind = kind;
        this.worker = worker;
        this.request = request;
        this.event = event;
    }
}
