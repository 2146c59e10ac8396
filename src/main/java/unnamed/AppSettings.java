package unnamed;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Generated;
import lombok.NonNull;

public final class AppSettings implements SettingsContract {
    @JsonIgnore
    @JsonProperty("id")
    private long id;
    @JsonProperty("app_version_code")
    private int versionCode;
    @JsonProperty("app_prev_version_code")
    private int prevVersionCode;
    @JsonProperty("app_mod_name")
    @NonNull
    private String modName;
    @JsonProperty("is_first_start")
    private boolean isFirstStart;
    @JsonProperty("profile_id")
    private long profileId;
    @JsonProperty("video_aspect_ratio")
    private AspectRatio videoAspectRatio;
    @JsonProperty("app_language")
    @NonNull
    private String appLanguage;
    @JsonProperty("hide_navigation_bar")
    private boolean hideNavigationBar;
    @JsonProperty("always_show_overlay_buttons")
    private boolean alwaysShowOverlayButtons;
    @JsonProperty("screen_orientation")
    @NonNull
    private String screenOrientation;
    @JsonProperty("controls_display_timeout")
    private int controlsDisplayTimeout;
    @JsonProperty("settings_password_protected")
    private boolean settingsPasswordProtected;
    @JsonProperty("settings_password")
    @NonNull
    private String settingsPassword;
    @JsonProperty("virtual_remote_control")
    RemoteControlSettings remoteControl;
    @JsonProperty("auto_start_on_boot")
    private boolean autoStartOnBoot;
    @JsonProperty("upnp_enabled")
    private boolean upnpEnabled;
    @JsonProperty("pause_media_in_background")
    private boolean pauseMediaInBackground;
    @JsonProperty("network_enable_cache")
    private boolean networkEnableCache;
    @JsonProperty("network_cache_size")
    private int networkCacheSize;
    @JsonProperty("soft_keyboard_im")
    private int softKeyboardIm;
    @JsonProperty("keyboard_type")
    private int keyboardType;
    @JsonProperty("browser_scale_mode")
    private int browserScalingMode;
    @JsonProperty("use_recommendation_service")
    private boolean useRecommendationService;
    @JsonProperty("temp_dir_for_updates")
    @NonNull
    private String tempDirForUpdates;
    @JsonProperty("pip_mode_on_pause")
    private boolean pipModeOnPause;
    @JsonProperty("use_system_volume_level")
    private boolean useSystemVolumeLevel;
    @JsonProperty("use_media_sessions")
    private boolean useMediaSessions;

    @Generated
    public AppSettings(@JsonProperty("id") long id, @JsonProperty("app_version_code") int versionCode,
            @JsonProperty("app_prev_version_code") int prevVersionCode,
            @JsonProperty("app_mod_name") @NonNull String modName, @JsonProperty("is_first_start") boolean isFirstStart,
            @JsonProperty("profile_id") long profileId, @JsonProperty("video_aspect_ratio") AspectRatio videoAspectRatio,
            @JsonProperty("app_language") @NonNull String appLanguage,
            @JsonProperty("hide_navigation_bar") boolean hideNavigationBar,
            @JsonProperty("always_show_overlay_buttons") boolean alwaysShowOverlayButtons,
            @JsonProperty("screen_orientation") @NonNull String screenOrientation,
            @JsonProperty("controls_display_timeout") int controlsDisplayTimeout,
            @JsonProperty("settings_password_protected") boolean settingsPasswordProtected,
            @JsonProperty("settings_password") @NonNull String settingsPassword,
            @JsonProperty("virtual_remote_control") RemoteControlSettings remoteControl,
            @JsonProperty("auto_start_on_boot") boolean autoStartOnBoot,
            @JsonProperty("upnp_enabled") boolean upnpEnabled,
            @JsonProperty("pause_media_in_background") boolean pauseMediaInBackground,
            @JsonProperty("network_enable_cache") boolean networkEnableCache,
            @JsonProperty("network_cache_size") int networkCacheSize,
            @JsonProperty("soft_keyboard_im") int softKeyboardIm, @JsonProperty("keyboard_type") int keyboardType,
            @JsonProperty("browser_scale_mode") int browserScalingMode,
            @JsonProperty("use_recommendation_service") boolean useRecommendationService,
            @JsonProperty("temp_dir_for_updates") @NonNull String tempDirForUpdates,
            @JsonProperty("pip_mode_on_pause") boolean pipModeOnPause,
            @JsonProperty("use_system_volume_level") boolean useSystemVolumeLevel,
            @JsonProperty("use_media_sessions") boolean useMediaSessions) {
        if (modName == null) {
            throw new NullPointerException("modName is marked non-null but is null");
        }
        if (videoAspectRatio == null) {
            throw new NullPointerException("videoAspectRatio is marked non-null but is null");
        }
        if (appLanguage == null) {
            throw new NullPointerException("appLanguage is marked non-null but is null");
        }
        if (screenOrientation == null) {
            throw new NullPointerException("screenOrientation is marked non-null but is null");
        }
        if (settingsPassword == null) {
            throw new NullPointerException("settingsPassword is marked non-null but is null");
        }
        if (tempDirForUpdates == null) {
            throw new NullPointerException("tempDirForUpdates is marked non-null but is null");
        }
        this.id = id;
        this.versionCode = versionCode;
        this.prevVersionCode = prevVersionCode;
        this.modName = modName;
        this.isFirstStart = isFirstStart;
        this.profileId = profileId;
        this.videoAspectRatio = videoAspectRatio;
        this.appLanguage = appLanguage;
        this.hideNavigationBar = hideNavigationBar;
        this.alwaysShowOverlayButtons = alwaysShowOverlayButtons;
        this.screenOrientation = screenOrientation;
        this.controlsDisplayTimeout = controlsDisplayTimeout;
        this.settingsPasswordProtected = settingsPasswordProtected;
        this.settingsPassword = settingsPassword;
        this.remoteControl = remoteControl;
        this.autoStartOnBoot = autoStartOnBoot;
        this.upnpEnabled = upnpEnabled;
        this.pauseMediaInBackground = pauseMediaInBackground;
        this.networkEnableCache = networkEnableCache;
        this.networkCacheSize = networkCacheSize;
        this.softKeyboardIm = softKeyboardIm;
        this.keyboardType = keyboardType;
        this.browserScalingMode = browserScalingMode;
        this.useRecommendationService = useRecommendationService;
        this.tempDirForUpdates = tempDirForUpdates;
        this.pipModeOnPause = pipModeOnPause;
        this.useSystemVolumeLevel = useSystemVolumeLevel;
        this.useMediaSessions = useMediaSessions;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AppSettings)) {
            return false;
        }
        AppSettings other = (AppSettings) o;
        if (getId() != other.getId()) {
            return false;
        }
        if (getVersionCode() != other.getVersionCode()) {
            return false;
        }
        if (getPrevVersionCode() != other.getPrevVersionCode()) {
            return false;
        }
        if (isFirstStart() != other.isFirstStart()) {
            return false;
        }
        if (getProfileId() != other.getProfileId()) {
            return false;
        }
        if (isHideNavigationBar() != other.isHideNavigationBar()) {
            return false;
        }
        if (isAlwaysShowOverlayButtons() != other.isAlwaysShowOverlayButtons()) {
            return false;
        }
        if (getControlsDisplayTimeout() != other.getControlsDisplayTimeout()) {
            return false;
        }
        if (isSettingsPasswordProtected() != other.isSettingsPasswordProtected()) {
            return false;
        }
        if (isAutoStartOnBoot() != other.isAutoStartOnBoot()) {
            return false;
        }
        if (isUpnpEnabled() != other.isUpnpEnabled()) {
            return false;
        }
        if (isPauseMediaInBackground() != other.isPauseMediaInBackground()) {
            return false;
        }
        if (isNetworkEnableCache() != other.isNetworkEnableCache()) {
            return false;
        }
        if (getNetworkCacheSize() != other.getNetworkCacheSize()) {
            return false;
        }
        if (getSoftKeyboardIm() != other.getSoftKeyboardIm()) {
            return false;
        }
        if (getKeyboardType() != other.getKeyboardType()) {
            return false;
        }
        if (getBrowserScalingMode() != other.getBrowserScalingMode()) {
            return false;
        }
        if (isUseRecommendationService() != other.isUseRecommendationService()) {
            return false;
        }
        if (isPipModeOnPause() != other.isPipModeOnPause()) {
            return false;
        }
        if (isUseSystemVolumeLevel() != other.isUseSystemVolumeLevel()) {
            return false;
        }
        if (isUseMediaSessions() != other.isUseMediaSessions()) {
            return false;
        }
        String modName = getModName();
        String otherModName = other.getModName();
        if (modName == null ? otherModName != null : !modName.equals(otherModName)) {
            return false;
        }
        AspectRatio videoAspectRatio = getVideoAspectRatio();
        AspectRatio otherVideoAspectRatio = other.getVideoAspectRatio();
        if (videoAspectRatio == null ? otherVideoAspectRatio != null : !videoAspectRatio.equals(otherVideoAspectRatio)) {
            return false;
        }
        String appLanguage = getAppLanguage();
        String otherAppLanguage = other.getAppLanguage();
        if (appLanguage == null ? otherAppLanguage != null : !appLanguage.equals(otherAppLanguage)) {
            return false;
        }
        String screenOrientation = getScreenOrientation();
        String otherScreenOrientation = other.getScreenOrientation();
        if (screenOrientation == null ? otherScreenOrientation != null : !screenOrientation.equals(otherScreenOrientation)) {
            return false;
        }
        String settingsPassword = getSettingsPassword();
        String otherSettingsPassword = other.getSettingsPassword();
        if (settingsPassword == null ? otherSettingsPassword != null : !settingsPassword.equals(otherSettingsPassword)) {
            return false;
        }
        RemoteControlSettings remoteControl = getRemoteControl();
        RemoteControlSettings otherRemoteControl = other.getRemoteControl();
        if (remoteControl == null ? otherRemoteControl != null : !remoteControl.equals(otherRemoteControl)) {
            return false;
        }
        String tempDirForUpdates = getTempDirForUpdates();
        String otherTempDirForUpdates = other.getTempDirForUpdates();
        if (tempDirForUpdates == null ? otherTempDirForUpdates != null : !tempDirForUpdates.equals(otherTempDirForUpdates)) {
            return false;
        }
        return true;
    }

    @Override
    @JsonProperty("app_language")
    @Generated
    @NonNull
    public String getAppLanguage() {
        return appLanguage;
    }

    @JsonProperty("browser_scale_mode")
    @Generated
    public int getBrowserScalingMode() {
        return browserScalingMode;
    }

    @JsonProperty("controls_display_timeout")
    @Generated
    public int getControlsDisplayTimeout() {
        return controlsDisplayTimeout;
    }

    @JsonProperty("id")
    @Generated
    public long getId() {
        return id;
    }

    @JsonProperty("keyboard_type")
    @Generated
    public int getKeyboardType() {
        return keyboardType;
    }

    @JsonProperty("app_mod_name")
    @Generated
    @NonNull
    public String getModName() {
        return modName;
    }

    @JsonProperty("network_cache_size")
    @Generated
    public int getNetworkCacheSize() {
        return networkCacheSize;
    }

    @JsonProperty("app_prev_version_code")
    @Generated
    public int getPrevVersionCode() {
        return prevVersionCode;
    }

    @JsonProperty("profile_id")
    @Generated
    public long getProfileId() {
        return profileId;
    }

    @JsonProperty("virtual_remote_control")
    @Generated
    public RemoteControlSettings getRemoteControl() {
        return remoteControl;
    }

    @JsonProperty("screen_orientation")
    @Generated
    @NonNull
    public String getScreenOrientation() {
        return screenOrientation;
    }

    @JsonProperty("settings_password")
    @Generated
    @NonNull
    public String getSettingsPassword() {
        return settingsPassword;
    }

    @JsonProperty("soft_keyboard_im")
    @Generated
    public int getSoftKeyboardIm() {
        return softKeyboardIm;
    }

    @JsonProperty("temp_dir_for_updates")
    @Generated
    @NonNull
    public String getTempDirForUpdates() {
        return tempDirForUpdates;
    }

    @JsonProperty("app_version_code")
    @Generated
    public int getVersionCode() {
        return versionCode;
    }

    @JsonProperty("video_aspect_ratio")
    @Generated
    public AspectRatio getVideoAspectRatio() {
        return videoAspectRatio;
    }

    @Override
    public final int hashCode() {
        final int prime = 59;
        int result = 1;
        long id = getId();
        result = result * prime + (int) (id >>> 32 ^ id);
        result = result * prime + getVersionCode();
        result = result * prime + getPrevVersionCode();
        result = result * prime + (isFirstStart() ? 79 : 97);
        long profileId = getProfileId();
        result = result * prime + (int) (profileId >>> 32 ^ profileId);
        result = result * prime + (isHideNavigationBar() ? 79 : 97);
        result = result * prime + (isAlwaysShowOverlayButtons() ? 79 : 97);
        result = result * prime + getControlsDisplayTimeout();
        result = result * prime + (isSettingsPasswordProtected() ? 79 : 97);
        result = result * prime + (isAutoStartOnBoot() ? 79 : 97);
        result = result * prime + (isUpnpEnabled() ? 79 : 97);
        result = result * prime + (isPauseMediaInBackground() ? 79 : 97);
        result = result * prime + (isNetworkEnableCache() ? 79 : 97);
        result = result * prime + getNetworkCacheSize();
        result = result * prime + getSoftKeyboardIm();
        result = result * prime + getKeyboardType();
        result = result * prime + getBrowserScalingMode();
        result = result * prime + (isUseRecommendationService() ? 79 : 97);
        result = result * prime + (isPipModeOnPause() ? 79 : 97);
        result = result * prime + (isUseSystemVolumeLevel() ? 79 : 97);
        result = result * prime + (isUseMediaSessions() ? 79 : 97);
        String modName = getModName();
        result = result * prime + (modName == null ? 43 : modName.hashCode());
        AspectRatio videoAspectRatio = getVideoAspectRatio();
        result = result * prime + (videoAspectRatio == null ? 43 : videoAspectRatio.hashCode());
        String appLanguage = getAppLanguage();
        result = result * prime + (appLanguage == null ? 43 : appLanguage.hashCode());
        String screenOrientation = getScreenOrientation();
        result = result * prime + (screenOrientation == null ? 43 : screenOrientation.hashCode());
        String settingsPassword = getSettingsPassword();
        result = result * prime + (settingsPassword == null ? 43 : settingsPassword.hashCode());
        RemoteControlSettings remoteControl = getRemoteControl();
        result = result * prime + (remoteControl == null ? 43 : remoteControl.hashCode());
        String tempDirForUpdates = getTempDirForUpdates();
        result = result * prime + (tempDirForUpdates == null ? 43 : tempDirForUpdates.hashCode());
        return result;
    }

    @JsonProperty("always_show_overlay_buttons")
    @Generated
    public boolean isAlwaysShowOverlayButtons() {
        return alwaysShowOverlayButtons;
    }

    @Override
    @JsonProperty("auto_start_on_boot")
    @Generated
    public boolean isAutoStartOnBoot() {
        return autoStartOnBoot;
    }

    @JsonProperty("is_first_start")
    @Generated
    public boolean isFirstStart() {
        return isFirstStart;
    }

    @JsonProperty("hide_navigation_bar")
    @Generated
    public boolean isHideNavigationBar() {
        return hideNavigationBar;
    }

    @JsonProperty("network_enable_cache")
    @Generated
    public boolean isNetworkEnableCache() {
        return networkEnableCache;
    }

    @JsonProperty("pause_media_in_background")
    @Generated
    public boolean isPauseMediaInBackground() {
        return pauseMediaInBackground;
    }

    @JsonProperty("pip_mode_on_pause")
    @Generated
    public boolean isPipModeOnPause() {
        return pipModeOnPause;
    }

    @Override
    @JsonProperty("settings_password_protected")
    @Generated
    public boolean isSettingsPasswordProtected() {
        return settingsPasswordProtected;
    }

    @JsonProperty("upnp_enabled")
    @Generated
    public boolean isUpnpEnabled() {
        return upnpEnabled;
    }

    @JsonProperty("use_media_sessions")
    @Generated
    public boolean isUseMediaSessions() {
        return useMediaSessions;
    }

    @JsonProperty("use_recommendation_service")
    @Generated
    public boolean isUseRecommendationService() {
        return useRecommendationService;
    }

    @Override
    @JsonProperty("use_system_volume_level")
    @Generated
    public boolean isUseSystemVolumeLevel() {
        return useSystemVolumeLevel;
    }

    @JsonProperty("always_show_overlay_buttons")
    @Generated
    public void setAlwaysShowOverlayButtons(@JsonProperty("always_show_overlay_buttons") boolean alwaysShowOverlayButtons) {
        this.alwaysShowOverlayButtons = alwaysShowOverlayButtons;
    }

    @JsonProperty("app_language")
    @Generated
    public void setAppLanguage(@JsonProperty("app_language") @NonNull String appLanguage) {
        if (appLanguage == null) {
            throw new NullPointerException("appLanguage is marked non-null but is null");
        }
        this.appLanguage = appLanguage;
    }

    @JsonProperty("auto_start_on_boot")
    @Generated
    public void setAutoStartOnBoot(@JsonProperty("auto_start_on_boot") boolean autoStartOnBoot) {
        this.autoStartOnBoot = autoStartOnBoot;
    }

    @JsonProperty("browser_scale_mode")
    @Generated
    public void setBrowserScalingMode(@JsonProperty("browser_scale_mode") int browserScalingMode) {
        this.browserScalingMode = browserScalingMode;
    }

    @JsonProperty("controls_display_timeout")
    @Generated
    public void setControlsDisplayTimeout(@JsonProperty("controls_display_timeout") int controlsDisplayTimeout) {
        this.controlsDisplayTimeout = controlsDisplayTimeout;
    }

    @JsonProperty("is_first_start")
    @Generated
    public void setFirstStart(@JsonProperty("is_first_start") boolean isFirstStart) {
        this.isFirstStart = isFirstStart;
    }

    @JsonProperty("hide_navigation_bar")
    @Generated
    public void setHideNavigationBar(@JsonProperty("hide_navigation_bar") boolean hideNavigationBar) {
        this.hideNavigationBar = hideNavigationBar;
    }

    @JsonIgnore
    @JsonProperty("id")
    @Generated
    public void setId(@JsonProperty("id") long id) {
        this.id = id;
    }

    @JsonProperty("keyboard_type")
    @Generated
    public void setKeyboardType(@JsonProperty("keyboard_type") int keyboardType) {
        this.keyboardType = keyboardType;
    }

    @JsonProperty("app_mod_name")
    @Generated
    public void setModName(@JsonProperty("app_mod_name") @NonNull String modName) {
        if (modName == null) {
            throw new NullPointerException("modName is marked non-null but is null");
        }
        this.modName = modName;
    }

    @JsonProperty("network_cache_size")
    @Generated
    public void setNetworkCacheSize(@JsonProperty("network_cache_size") int networkCacheSize) {
        this.networkCacheSize = networkCacheSize;
    }

    @JsonProperty("network_enable_cache")
    @Generated
    public void setNetworkEnableCache(@JsonProperty("network_enable_cache") boolean networkEnableCache) {
        this.networkEnableCache = networkEnableCache;
    }

    @JsonProperty("pause_media_in_background")
    @Generated
    public void setPauseMediaInBackground(@JsonProperty("pause_media_in_background") boolean pauseMediaInBackground) {
        this.pauseMediaInBackground = pauseMediaInBackground;
    }

    @JsonProperty("pip_mode_on_pause")
    @Generated
    public void setPipModeOnPause(@JsonProperty("pip_mode_on_pause") boolean pipModeOnPause) {
        this.pipModeOnPause = pipModeOnPause;
    }

    @JsonProperty("app_prev_version_code")
    @Generated
    public void setPrevVersionCode(@JsonProperty("app_prev_version_code") int prevVersionCode) {
        this.prevVersionCode = prevVersionCode;
    }

    @JsonProperty("profile_id")
    @Generated
    public void setProfileId(@JsonProperty("profile_id") long profileId) {
        this.profileId = profileId;
    }

    @JsonProperty("virtual_remote_control")
    @Generated
    public void setRemoteControl(@JsonProperty("virtual_remote_control") RemoteControlSettings remoteControl) {
        this.remoteControl = remoteControl;
    }

    @JsonProperty("screen_orientation")
    @Generated
    public void setScreenOrientation(@JsonProperty("screen_orientation") @NonNull String screenOrientation) {
        if (screenOrientation == null) {
            throw new NullPointerException("screenOrientation is marked non-null but is null");
        }
        this.screenOrientation = screenOrientation;
    }

    @JsonProperty("settings_password")
    @Generated
    public void setSettingsPassword(@JsonProperty("settings_password") @NonNull String settingsPassword) {
        if (settingsPassword == null) {
            throw new NullPointerException("settingsPassword is marked non-null but is null");
        }
        this.settingsPassword = settingsPassword;
    }

    @JsonProperty("settings_password_protected")
    @Generated
    public void setSettingsPasswordProtected(@JsonProperty("settings_password_protected") boolean settingsPasswordProtected) {
        this.settingsPasswordProtected = settingsPasswordProtected;
    }

    @JsonProperty("soft_keyboard_im")
    @Generated
    public void setSoftKeyboardIm(@JsonProperty("soft_keyboard_im") int softKeyboardIm) {
        this.softKeyboardIm = softKeyboardIm;
    }

    @JsonProperty("temp_dir_for_updates")
    @Generated
    public void setTempDirForUpdates(@JsonProperty("temp_dir_for_updates") @NonNull String tempDirForUpdates) {
        if (tempDirForUpdates == null) {
            throw new NullPointerException("tempDirForUpdates is marked non-null but is null");
        }
        this.tempDirForUpdates = tempDirForUpdates;
    }

    @JsonProperty("upnp_enabled")
    @Generated
    public void setUpnpEnabled(@JsonProperty("upnp_enabled") boolean upnpEnabled) {
        this.upnpEnabled = upnpEnabled;
    }

    @JsonProperty("use_media_sessions")
    @Generated
    public void setUseMediaSessions(@JsonProperty("use_media_sessions") boolean useMediaSessions) {
        this.useMediaSessions = useMediaSessions;
    }

    @JsonProperty("use_recommendation_service")
    @Generated
    public void setUseRecommendationService(@JsonProperty("use_recommendation_service") boolean useRecommendationService) {
        this.useRecommendationService = useRecommendationService;
    }

    @JsonProperty("use_system_volume_level")
    @Generated
    public void setUseSystemVolumeLevel(@JsonProperty("use_system_volume_level") boolean useSystemVolumeLevel) {
        this.useSystemVolumeLevel = useSystemVolumeLevel;
    }

    @JsonProperty("app_version_code")
    @Generated
    public void setVersionCode(@JsonProperty("app_version_code") int versionCode) {
        this.versionCode = versionCode;
    }

    @JsonProperty("video_aspect_ratio")
    @Generated
    public void setVideoAspectRatio(@JsonProperty("video_aspect_ratio") AspectRatio videoAspectRatio) {
        if (videoAspectRatio == null) {
            throw new NullPointerException("videoAspectRatio is marked non-null but is null");
        }
        this.videoAspectRatio = videoAspectRatio;
    }

    @Override
    public final String toString() {
        return "Settings(id=" + getId() + ", versionCode=" + getVersionCode() + ", prevVersionCode="
                + getPrevVersionCode() + ", modName=" + getModName() + ", isFirstStart=" + isFirstStart()
                + ", profileId=" + getProfileId() + ", videoAspectRatio=" + getVideoAspectRatio() + ", appLanguage="
                + getAppLanguage() + ", hideNavigationBar=" + isHideNavigationBar() + ", alwaysShowOverlayButtons="
                + isAlwaysShowOverlayButtons() + ", screenOrientation=" + getScreenOrientation()
                + ", controlsDisplayTimeout=" + getControlsDisplayTimeout() + ", settingsPasswordProtected="
                + isSettingsPasswordProtected() + ", settingsPassword=" + getSettingsPassword() + ", remoteControl="
                + getRemoteControl() + ", autoStartOnBoot=" + isAutoStartOnBoot() + ", upnpEnabled=" + isUpnpEnabled()
                + ", pauseMediaInBackground=" + isPauseMediaInBackground() + ", networkEnableCache="
                + isNetworkEnableCache() + ", networkCacheSize=" + getNetworkCacheSize() + ", softKeyboardIm="
                + getSoftKeyboardIm() + ", keyboardType=" + getKeyboardType() + ", browserScalingMode="
                + getBrowserScalingMode() + ", useRecommendationService=" + isUseRecommendationService()
                + ", tempDirForUpdates=" + getTempDirForUpdates() + ", pipModeOnPause=" + isPipModeOnPause()
                + ", useSystemVolumeLevel=" + isUseSystemVolumeLevel() + ", useMediaSessions=" + isUseMediaSessions()
                + ")";
    }
}
