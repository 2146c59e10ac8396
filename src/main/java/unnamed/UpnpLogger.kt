package unnamed

/** Marks that UPnP logging goes through the app logger (jUPnP itself logs through slf4j). */
object UpnpLogger
