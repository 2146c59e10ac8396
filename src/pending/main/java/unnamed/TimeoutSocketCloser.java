package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

/**
 * A {@link WatchdogLock} that closes its {@link Socket} when the timeout is reached.
 */
public final class TimeoutSocketCloser extends WatchdogLock {

	public final Socket socket;

	public TimeoutSocketCloser (final Socket socket) {
		this.socket = socket;
	}

	@Override
	public final IOException toTimeoutException (final IOException exceptionOnClose) {
		// Any failure from closing is kept as the cause, so it is not lost behind the timeout.
		final SocketTimeoutException e = new SocketTimeoutException("timeout");

		if (exceptionOnClose != null)
			e.initCause(exceptionOnClose);

		return e;
	}

	@Override
	public final void closeSocket () {
		// Close failures are logged, never thrown from here; only an AssertionError not recognised
		// as benign escapes.
		final Socket s = this.socket;

		try {
			s.close();
		} catch (final Exception e) {
			PlatformLogger.logger.log(Level.WARNING, "Failed to close timed out socket " + s, e);
		} catch (final AssertionError e) {
			// Only assertion errors recognised as benign are logged; others are rethrown.
			if (!SocketErrors.isBenignAssertion(e))
				throw e;

			PlatformLogger.logger.log(Level.WARNING, "Failed to close timed out socket " + s, e);
		}
	}
}
