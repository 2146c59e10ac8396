package unnamed

/** Loads the active profile's portal into the main screen (see PortalManagerImpl). */
interface PortalManager
