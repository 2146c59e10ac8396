package unnamed;

/** Where a device definition came from; the catalog's devices have none. */
public final class DeviceSource {
}
