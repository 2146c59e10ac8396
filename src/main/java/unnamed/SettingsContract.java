package unnamed;

/** The settings that screens outside the settings repository read. */
public interface SettingsContract {
    String getAppLanguage();

    boolean isAutoStartOnBoot();

    boolean isSettingsPasswordProtected();

    boolean isUseSystemVolumeLevel();
}
