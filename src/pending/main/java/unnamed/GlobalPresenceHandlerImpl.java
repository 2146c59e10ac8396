package unnamed;

/**
 * Concrete GlobalPresenceHandler that only passes the presence to the superclass constructor.
 */
public final class GlobalPresenceHandlerImpl extends GlobalPresenceHandler
{
	public GlobalPresenceHandlerImpl(GlobalPresence presence)
	{
		super(presence);
	}
}
