/*
 * ScheduledFuture whose delay and ordering queries go to a delegate future. The delegate is
 * created by the scheduler in the constructor, with a task that refers back to this instance.
 */
package unnamed;

import java.util.concurrent.Delayed;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class CancellableScheduledFuture extends y3
		implements ScheduledFuture
{
	public static final int KIND;
	public final ScheduledFuture delegate;

	static
	{
		KIND = 0;
	}

	public CancellableScheduledFuture(k31 scheduler)
	{
		delegate = scheduler.b(new tb3(this, 26));
	}

	@Override
	public final void b()
	{
		Object e = this.e;
		// Interrupts the delegate only when the state in e is an r3 whose a flag is set. Any other
		// state cancels it without interrupting.
		delegate.cancel((e instanceof r3 && ((r3) e).a));
	}

	@Override
	public final int compareTo(Object o)
	{
		Delayed other = (Delayed) o;

		return delegate.compareTo(other);
	}

	@Override
	public final long getDelay(TimeUnit unit)
	{
		return delegate.getDelay(unit);
	}
}
