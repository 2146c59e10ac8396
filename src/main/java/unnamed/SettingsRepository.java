package unnamed;

/**
 * Declares no members of its own and only names a SettingsValues subtype.
 */
public interface SettingsRepository extends SettingsValues {
}
