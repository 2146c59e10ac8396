/*
 * b returns true exactly when i17.a gives a non-null result for the value.
 */
package unnamed;

public final class KnownValueChecker implements q87 {
    public static final KnownValueChecker INSTANCE = new KnownValueChecker();

    @Override
    public final boolean b(int value) {
        return i17.a(value) != null;
    }
}
