package unnamed;

import android.content.Intent;

import java.util.ArrayList;

/**
 * The side of a queued intent service that WorkerTask (mode 0) works for: its work queue (or the
 * compat list compatQueue), the handler of one intent (onHandleWork) and the end of processing
 * (processorFinished).
 */
public abstract class QueuedIntentService {
    public WorkQueue workQueue;
    public final ArrayList<WorkItem> compatQueue = new ArrayList<>();

    public abstract void onHandleWork(Intent intent);

    public abstract void processorFinished();
}
