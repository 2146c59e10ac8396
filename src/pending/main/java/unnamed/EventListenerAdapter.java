/*
 * Forwards measurement events to a remote callback. A RemoteException thrown by the delegate is
 * caught and logged as a warning through the service's log rather than passed on.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class EventListenerAdapter implements MeasurementEventListener {
	public final AppMeasurementDynamiteService service;
	public final RemoteEventCallback delegate;

	public EventListenerAdapter (final AppMeasurementDynamiteService service, final RemoteEventCallback delegate) {
		this.service = service;
		this.delegate = delegate;
	}

	@Override
	public final void onEvent (final long eventId, final Bundle inputParams, final String origin, final String appId) {
		try {
			this.delegate.deliverEvent(eventId, inputParams, origin, appId);
		} catch (final RemoteException e) {
			// When the service's d field is null, the exception is dropped without being logged.
			final ViewHost service = this.service.d;

			if (service != null) {
				final MeasurementLog logger = service.log;
				// Called before the warning channel is used.
				ViewHost.ensureInitialized(logger);
				logger.warning.log(e, "Event listener threw exception");
			}
		}
	}
}
