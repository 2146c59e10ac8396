package unnamed;

/** A set-top box model that a profile can present itself as. */
public final class DeviceModel {
    private final DeviceModelId modelId;
    private final String title;

    public DeviceModel(DeviceModelId modelId, String title) {
        this.modelId = modelId;
        this.title = title;
    }

    public DeviceModelId getModelId() {
        return modelId;
    }

    public String getTitle() {
        return title;
    }

    /** The name a profile stores in stb_model. */
    public String getModelName() {
        return modelId.name();
    }

    @Override
    public String toString() {
        return title;
    }
}
