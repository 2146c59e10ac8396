/*
 * Builds a fixed catalog once, in the constructor: a DeviceModel for each DeviceModelId and two
 * firmwares for each model, default then custom, both sharing one list of two user agents.
 * findFirmware searches that list by model and firmware id.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

/**
 * The device catalog: the models a profile can present itself as and their firmwares (as the
 * Devices a portal runs on). Each model has its release firmware and the "custom" firmware, whose
 * versions the profile sets itself.
 */
public final class DeviceRepositoryImpl {
    public static final String DEFAULT_FIRMWARE = "0.2.16-234";
    public static final String CUSTOM_FIRMWARE = "custom";
    /**
     * The doubled percent signs come out of String.format as single ones, and the three %s take
     * the model, the stbapp version and the revision.
     */
    private static final String USER_AGENT =
            "Mozilla/5.0 (QtEmbedded; U; Linux; C%%EMU_DETECTION%%) AppleWebKit/533.3 (KHTML, like Gecko) %s stbapp ver: %s rev: %s Safari/533.3";

    private final List<DeviceModel> models = new ArrayList<>();
    public final List<Firmware> firmwares = new ArrayList<>();

    public DeviceRepositoryImpl() {
        for (DeviceModelId modelId : DeviceModelId.values()) {
            models.add(new DeviceModel(modelId, modelId.name()));
            // MAG245 and MAG250 report MAG200 as their model, while the revision drops the
            // three-letter prefix, so MAG250 gives model MAG200 with revision 250.
            String model = modelId == DeviceModelId.MAG245 || modelId == DeviceModelId.MAG250 ? "MAG200" : modelId.name();
            String revision = modelId.name().substring(3);
            List<UserAgentInfo> userAgents = new ArrayList<>();
            userAgents.add(new UserAgentInfo("stbapp2", "stbapp ver. 2",
                    String.format(USER_AGENT, model, "2", revision)));
            userAgents.add(new UserAgentInfo("stbapp4", "stbapp ver. 4",
                    String.format(USER_AGENT, model, "4", revision)));
            // This is the model just added above, so both firmwares point at the same DeviceModel.
            DeviceModel deviceModel = models.get(models.size() - 1);
            // Default is added before custom, so a model's first firmware in the list is its
            // default.
            firmwares.add(new Device(new FirmwareInfo(new FirmwareId(DEFAULT_FIRMWARE), DEFAULT_FIRMWARE, modelId,
                    Collections.unmodifiableList(userAgents)), deviceModel, PlatformHelper.createVersion216()));
            firmwares.add(new Device(new FirmwareInfo(new FirmwareId(CUSTOM_FIRMWARE), "Custom", modelId,
                    Collections.unmodifiableList(userAgents)), deviceModel, PlatformHelper.createVersion216()));
        }
    }

    public List<DeviceModel> getModels() {
        return Collections.unmodifiableList(models);
    }

    /** The firmware with the given id for the model. */
    public Optional<Firmware> findFirmware(DeviceModelId modelId, String firmwareId) {
        for (Firmware firmware : firmwares) {
            // Returns the first match, or an empty Optional when no firmware of the model has that
            // id.
            if (((FirmwareInfo) firmware).modelId == modelId && firmware.getFirmwareId().name().equals(firmwareId)) {
                return Optional.of(firmware);
            }
        }
        return Optional.empty();
    }
}
