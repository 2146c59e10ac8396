package unnamed;

import java.util.List;

/** A firmware of a set-top box model, with the user agents it can send. */
public interface Firmware {
    FirmwareId getFirmwareId();

    String getTitle();

    List<UserAgentInfo> getUserAgents();
}
