/*
 * A thread with two behaviours chosen by its constructor. The ThreadGroup constructor sets mode 0:
 * when run, the thread drops to the lowest priority and waits on itself until interrupted, then
 * ends. The no-arg constructor sets mode 1 and makes a daemon that repeatedly takes a timeout from
 * ha2.b under the shared bn.h lock and calls its k() outside the lock, ending once the value
 * returned is bn.l, which it clears first.
 */
package unnamed;

import java.util.concurrent.locks.ReentrantLock;

public final class WatchdogThread extends Thread {
    public final int mode;

    public WatchdogThread(ThreadGroup threadGroup) {
        super(threadGroup, "GmsDynamite");
        this.mode = 0;
    }

    @Override
    public final void run() {
        int currentMode = this.mode;
        switch (currentMode) {
            case 0:
                android.os.Process.setThreadPriority(19);
                // Keeps the thread parked until it is interrupted
                synchronized (this) {
                    try {
                        while (true) {
                            // A spurious wake-up or a notify only leads to another wait, so only
                            // an interrupt ends this loop.
                            wait();
                        }
                    } catch (InterruptedException ignored) {
                    }
                }
                return;
            default:
                while (true) {
                    try {
                        ReentrantLock reentrantLock = bn.h;
                        reentrantLock.lock();
                        bn timeout;
                        try {
                            timeout = ha2.b();
                            // An identity check; on this return the finally still releases the
                            // lock.
                            if (timeout == bn.l) {
                                bn.l = null;
                                return;
                            }
                        } finally {
                            reentrantLock.unlock();
                        }
                        if (timeout != null) {
                            // Runs after unlock, so the lock is not held while k() executes.
                            timeout.k();
                        }
                    } catch (InterruptedException ignored) {
                    }
                }
        }
    }

    public WatchdogThread() {
        super("Okio Watchdog");
        this.mode = 1;
        setDaemon(true);
    }
}
