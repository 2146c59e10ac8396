package unnamed;

/** The profile repository's values, readable and writable by preference screens. */
public interface ProfileValues extends SettingsSource {
}
