package unnamed;

/** The STB JavaScript API level a device offers. */
public enum ApiVersion {
    BASE
}
