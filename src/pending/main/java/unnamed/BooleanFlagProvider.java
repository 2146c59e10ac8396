/*
 * Fetches an af7 from ye7.k, throwing if it is null, then returns af7.d.a() as a primitive
 * boolean.
 */
package unnamed;

import java.util.List;

public final class BooleanFlagProvider implements v27 {
    public static final BooleanFlagProvider INSTANCE = new BooleanFlagProvider();

    @Override
    public final Object a() {
        List list = at6.a;
        af7 flags = (af7) (bf7) ye7.k.get();
        flags.getClass();
        return ((Boolean) af7.d.a()).booleanValue();
    }
}
