package unnamed;

import java.util.function.Predicate;

/** Kind 0: true for the DeviceType of the given name, ignoring case. */
public final class TypeNamePredicate implements Predicate<DeviceType> {
    public final String typeName;
    public final int kind;

    public TypeNamePredicate(String typeName, int kind) {
        this.typeName = typeName;
        this.kind = kind;
    }

    @Override
    public boolean test(DeviceType type) {
        return type.getTypeName().equalsIgnoreCase(typeName);
    }
}
