package unnamed;

/** The settings repository's values, readable and writable by preference screens. */
public interface SettingsValues extends SettingsSource {
}
