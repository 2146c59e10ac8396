/*
 * A code is valid when CodeLookup.find returns a non-null entry for it.
 */
package unnamed;

public final class CodeChecker implements IntValidator {

    public static final CodeChecker INSTANCE = new CodeChecker();

    @Override
    public boolean isInRange(int code) {
        return CodeLookup.find(code) != null;
    }
}
