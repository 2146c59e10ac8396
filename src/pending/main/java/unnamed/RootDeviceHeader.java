/*
 * Header value for a root-device USN that renders the stored device UDN followed by
 * "::upnp:rootdevice" and parses such a string back.
 */
package unnamed;

public final class RootDeviceHeader extends HeaderBase {
    @Override
    public final String getUsn() {
        return String.valueOf(((DeviceUdn) value).toString()).concat("::upnp:rootdevice");
    }

    @Override
    public final void setUsn(String str) {
        if (!str.startsWith("uuid:") || !str.endsWith("::upnp:rootdevice")) {
            throw new InvalidHeaderValueException(StringFormats.concat("Invalid root device USN header value, must start with 'uuid:' and end with '::upnp:rootdevice' but is '", str, "'"));
        }
        // The arguments 17 and 5 match the lengths of the "::upnp:rootdevice" suffix and the
        // "uuid:" prefix.
        value = new DeviceUdn(StringFormats.substring(str, 17, 5));
    }
}
