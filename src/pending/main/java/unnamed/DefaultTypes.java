/*
 * Holds one shared TypeDescriptor, built once at class load, whose two type arguments are both
 * ValueType.STRING.
 */
package unnamed;

public abstract class DefaultTypes {
    public static final TypeDescriptor DEFAULT_STRING_TYPE;

    static {
        ValueType valueType = ValueType.STRING;
        DEFAULT_STRING_TYPE = new TypeDescriptor(valueType, valueType, "");
    }
}
