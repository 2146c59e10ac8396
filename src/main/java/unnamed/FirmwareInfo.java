/*
 * Holds one catalog firmware as final references and serves them through the Firmware interface;
 * each getter returns the stored object itself, so the user agent list is the one given to the
 * constructor.
 */
package unnamed;

import java.util.List;

/** A firmware of the device catalog. */
public class FirmwareInfo implements Firmware {
    public final FirmwareId firmwareId;
    public final String title;
    public final DeviceModelId modelId;
    public final List<UserAgentInfo> userAgents;

    public FirmwareInfo(FirmwareId firmwareId, String title, DeviceModelId modelId, List<UserAgentInfo> userAgents) {
        this.firmwareId = firmwareId;
        this.title = title;
        this.modelId = modelId;
        this.userAgents = userAgents;
    }

    @Override
    public FirmwareId getFirmwareId() {
        return firmwareId;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public List<UserAgentInfo> getUserAgents() {
        return userAgents;
    }

    @Override
    public String toString() {
        // The text names only the firmware id and the model id, not the title or the user agents.
        return "Firmware(" + firmwareId + ", " + modelId + ")";
    }
}
