/*
 * Fetches an he7 from fe7.k, throwing if it is null, then returns he7.a.a() as a primitive
 * boolean.
 */
package unnamed;

import java.util.List;

public final class StoredFlagProvider implements v27 {
    public static final StoredFlagProvider INSTANCE = new StoredFlagProvider();

    @Override
    public final Object a() {
        List list = at6.a;
        he7 flags = (he7) (ie7) fe7.k.get();
        flags.getClass();
        return ((Boolean) he7.a.a()).booleanValue();
    }
}
