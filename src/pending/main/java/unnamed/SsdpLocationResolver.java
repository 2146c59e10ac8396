/*
 * Returns the DeviceId carried by the message's USN header, trying root-device, plain id, device
 * USN and service USN forms in that order. The first two hold the id directly, the last two inside
 * their parsed value; if none is present the result is null.
 */
package unnamed;

public final class SsdpLocationResolver extends SsdpMessage {
    public final DeviceId getLocation() {
        Header serviceLocation = this.headers.getFirstHeader(HeaderType.USN, RootDeviceHeader.class);

        if (serviceLocation != null) {
            final DeviceId rootLocation = (DeviceId) serviceLocation.value;
            return rootLocation;
        } else if ((serviceLocation = this.headers.getFirstHeader(HeaderType.USN, IdHeader.class)) != null) {
            return (DeviceId) serviceLocation.value;
        } else if ((serviceLocation = this.headers.getFirstHeader(HeaderType.USN, DeviceUsnHeader.class)) != null) {
            return ((DeviceUsnValue) serviceLocation.value).id;
        } else if ((serviceLocation = this.headers.getFirstHeader(HeaderType.USN, ServiceUsnHeader.class)) != null) {
            return ((ServiceUsnValue) serviceLocation.value).id;
        }

        return null;
    }

    public SsdpLocationResolver(SsdpMessage message) {
        super(message);
    }
}
