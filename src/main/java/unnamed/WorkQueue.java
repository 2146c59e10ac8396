package unnamed;

/** Work queue of a queued intent service: the next item (dequeueWork), or null when it is empty. */
public interface WorkQueue {
    WorkItem dequeueWork();
}
