/*
 * A task with a deadline, kept in a DelayedTaskQueue heap ordered by that deadline. The heap field
 * holds the owning queue, null before queuing, or the Direction.REMOVED marker after removal. Once
 * it is removed, setHeap throws and tryAddToQueue returns 2. tryAddToQueue locks the task first
 * and then the queue.
 */
package unnamed;

public abstract class DelayedTask implements Runnable, Comparable, HeapNode {
    public long deadline;
    private volatile Object heap;
    /**
     * Starts at -1, before any heap position has been assigned.
     */
    public int heapIndex;

    public DelayedTask(long deadline) {
        this.deadline = deadline;
        this.heapIndex = -1;
    }

    public final TaskHeap getHeap() {
        Object current = this.heap;
        if (current instanceof TaskHeap) {
            return (TaskHeap) current;
        }
        return null;
    }

    public final void setHeap(DelayedTaskQueue delayedTaskQueue) {
        boolean notRemoved = false;
        if (this.heap != Direction.REMOVED) {
            notRemoved = true;
        }
        if (!notRemoved) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        this.heap = delayedTaskQueue;
    }

    @Override
    public final int compareTo(Object other) {
        DelayedTask delayedTask = (DelayedTask) other;
        // Orders by the sign of the difference rather than with <, so deadlines from a wrapping
        // nanosecond clock still order correctly across long overflow.
        long diff = this.deadline - delayedTask.deadline;
        if (diff > 0) {
            return 1;
        }
        return diff < 0 ? -1 : 0;
    }

    // Returns 0 when queued, 1 when the event loop has completed, 2 when this task was already removed.
    public final int tryAddToQueue(long now, DelayedTaskQueue delayedTaskQueue, EventLoopBase eventLoop) {
        // Example: the first queued deadline is 100, now is 150 and timeNow is 80. now is clamped
        // to 100 and timeNow advances to 100, and a task with deadline 90 is then raised to 100.
        // timeNow never moves backwards, and no added task has a deadline before it.
        synchronized (this) {
            if (this.heap == Direction.REMOVED) {
                return 2;
            }
            synchronized (delayedTaskQueue) {
                DelayedTask[] tasks = delayedTaskQueue.tasks;
                DelayedTask first;
                if (tasks != null) {
                    first = tasks[0];
                } else {
                    first = null;
                }
                // Checked under the queue lock, so no task is added after the loop has been marked
                // completed.
                if (EventLoopBase.IS_COMPLETED.get(eventLoop) != 0) {
                    return 1;
                }
                if (first == null) {
                    delayedTaskQueue.timeNow = now;
                } else {
                    long firstDeadline = first.deadline;
                    if (firstDeadline - now < 0) {
                        now = firstDeadline;
                    }
                    if (now - delayedTaskQueue.timeNow > 0) {
                        delayedTaskQueue.timeNow = now;
                    }
                }
                long ownDeadline = this.deadline;
                long queueTime = delayedTaskQueue.timeNow;
                if (ownDeadline - queueTime < 0) {
                    this.deadline = queueTime;
                }
                delayedTaskQueue.add(this);
                return 0;
            }
        }
    }

    @Override
    public final void remove() {
        synchronized (this) {
            if (this.heap == Direction.REMOVED) {
                return;
            }
            TaskHeap heap = getHeap();
            DelayedTaskQueue delayedTaskQueue;
            if (heap instanceof DelayedTaskQueue) {
                delayedTaskQueue = (DelayedTaskQueue) heap;
            } else {
                delayedTaskQueue = null;
            }
            if (delayedTaskQueue != null) {
                delayedTaskQueue.remove(this);
            }
            this.heap = Direction.REMOVED;
        }
    }

    @Override
    public String toString() {
        return "Delayed[nanos=" + this.deadline + "]";
    }
}
