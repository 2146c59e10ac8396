package unnamed;

import android.os.Build;

import java.util.function.Predicate;

/** Predicates chosen by index; 12 matches a vendor name against this device's manufacturer. */
public final class IndexedPredicate implements Predicate<Object> {
    public final int index;

    public IndexedPredicate(int index) {
        this.index = index;
    }

    @Override
    public boolean test(Object value) {
        switch (index) {
            case 12:
                return ((String) value).equalsIgnoreCase(Build.MANUFACTURER);
            default:
                throw new IllegalStateException("Unknown predicate " + index);
        }
    }
}
