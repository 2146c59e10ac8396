/*
 * Stateless singleton; a() touches at6.a and ye7.k, then returns af7.c.a() as a boxed Boolean.
 */
package unnamed;

import java.util.List;

public final class CacheEnabledSupplier implements v27 {
    public static final CacheEnabledSupplier INSTANCE = new CacheEnabledSupplier();

    @Override
    public final Object a() {
        List flags = at6.a;
        ye7.k.get();
        return ((Boolean) af7.c.a()).booleanValue();
    }
}
