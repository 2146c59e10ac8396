/*
 * Passes completion downstream only after a set number of onComplete calls, while the first error
 * is forwarded at once. Both paths share one atomic counter that reaches zero once, after which
 * every further signal is ignored.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class CountDownObserver extends BaseObserver {
    public final AtomicInteger remaining;

    public CountDownObserver(
        Observer observer,
        int count
    ) {
        super(observer);
        // A count below 1 is rejected, since zero would start the observer in its finished state.
        if (count < 1) {
            throw new IllegalArgumentException();
        }
        remaining = new AtomicInteger(count);
    }

    @Override
    public final void onError(Throwable throwable) {
        AtomicInteger remaining;
        int count;
        do {
            remaining = this.remaining;
            count = remaining.get();
            if (count == 0) {
                return;
            }
        } while (!remaining.compareAndSet(count, 0));
        super.onError(throwable);
    }

    @Override
    public final void onComplete() {
        AtomicInteger remaining;
        int prev;
        int prevDecreased;
        do {
            remaining = this.remaining;
            prev = remaining.get();
            if (prev == 0) {
                return;
            }
            prevDecreased = prev - 1;
        } while (!remaining.compareAndSet(prev, prevDecreased));
        // Only the call that moves the count from 1 to 0 forwards completion; with a count of 3,
        // the third onComplete does it and later calls return early.
        if (prev == 1) {
            super.onComplete();
        }
    }

    @Override
    public final String toString() {
        Class<?> cls = CountDownObserver.class;
        return String.format(
            "%s@%x",
            cls.getSimpleName(),
            hashCode()
        );
    }
}
