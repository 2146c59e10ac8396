package unnamed;

import android.util.Size;

/** The display size that the profile's display resolution gives the portal. */
public final class HardwareConfigurationData {
    public final Size size;

    public HardwareConfigurationData(Size size) {
        this.size = size;
    }

    @Override
    public String toString() {
        return "HardwareConfigurationData(size=" + size + ")";
    }
}
