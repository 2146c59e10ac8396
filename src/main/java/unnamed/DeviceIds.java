package unnamed;

/** The device identifiers that a profile sends to its portal. */
public final class DeviceIds {
    public final String deviceId;
    public final String deviceId2;
    public final String deviceSignature;

    public DeviceIds(String deviceId, String deviceId2, String deviceSignature) {
        this.deviceId = deviceId;
        this.deviceId2 = deviceId2;
        this.deviceSignature = deviceSignature;
    }
}
