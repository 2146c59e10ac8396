package unnamed;

/**
 * An {@link IntValidator} that checks whether a given {@code Integer} value corresponds to
 * an enum.
 */
public final class EnumValidator implements IntValidator {

    public static final EnumValidator INSTANCE = new EnumValidator();

    @Override
    public final boolean isValid(int value) {
        return SettingsOption.forNumber(value) != null;
    }
}
