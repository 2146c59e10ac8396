package unnamed;

/** The build settings of a device; the catalog's devices use the defaults. */
public final class DeviceSettings {
}
