package unnamed;

import java.util.List;

/**
 * Reads the counter flag and returns its value as an int.
 */
public final class LongCounterSupplier implements ValueSupplier {

    public static final LongCounterSupplier INSTANCE = new LongCounterSupplier();

    @Override
    public final Object get() {
        List flagNames = FeatureFlags.all;
        ((CounterFlagsImpl) (CounterFlags) FlagSuppliers.counterFlags.get()).getClass();
        // The narrowing cast keeps only the low 32 bits, so flag values outside the int range
        // wrap.
        return (int) ((Long) CounterFlagsImpl.counter.value()).longValue();
    }
}
