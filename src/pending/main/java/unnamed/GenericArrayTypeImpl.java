/*
 * Represents an array type whose elements are a given Type, so it can be compared with and printed
 * like other GenericArrayType values.
 */
package unnamed;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

public final class GenericArrayTypeImpl implements GenericArrayType
{
    public final Type componentType;
    
    public GenericArrayTypeImpl(final Type componentType) {
        super();
        this.componentType = componentType;
    }
    
    @Override
    public final boolean equals(final Object o) {
        // Any GenericArrayType may compare equal, not only this class, with the test left to
        // Logger3.equalsType.
        return o instanceof GenericArrayType && Logger3.equalsType(this, (GenericArrayType)o);
    }
    
    @Override
    public final Type getGenericComponentType() {
        return this.componentType;
    }
    
    @Override
    public final int hashCode() {
        // Uses only the component type, so componentType must not be null.
        return this.componentType.hashCode();
    }
    
    @Override
    public final String toString() {
        return Logger3.typeToString(this.componentType) + "[]";
    }
}
