package unnamed;

import java.util.function.Predicate;

/** String predicates of the request client, chosen by kind. */
public final class NonBlankFilter implements Predicate {
    public final int kind;

    public NonBlankFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(Object value) {
        switch (kind) {
            case 14:
                // Names of CSS patches: blank entries of the list are skipped.
                return value != null && !((String) value).trim().isEmpty();
            default:
                throw new IllegalStateException("Unknown filter " + kind);
        }
    }
}
