package unnamed;

import java.util.function.Supplier;

/** Kind 0: the DeviceType for a name that matches no known type, which is UNKNOWN. */
public final class TypeNameSupplier implements Supplier<DeviceType> {
    public final String typeName;
    public final int kind;

    public TypeNameSupplier(String typeName, int kind) {
        this.typeName = typeName;
        this.kind = kind;
    }

    @Override
    public DeviceType get() {
        AppLogger.forest.d("Unknown file system type: %s", typeName);
        return DeviceType.UNKNOWN;
    }
}
