package unnamed;

/** A mounted device as a line of the mount table describes it. */
public final class DeviceInfoParsed {
    public String device;
    public String path;
    public DeviceType type;

    @Override
    public String toString() {
        return "DeviceInfo(device=" + device + ", path=" + path + ", type=" + type + ")";
    }
}
