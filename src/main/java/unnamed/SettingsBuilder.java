package unnamed;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Generated;
import lombok.NonNull;

public final class SettingsBuilder {
    public boolean useSystemVolumeLevel;
    public boolean useMediaSessions;
    public long id;
    public int versionCode;
    public int prevVersionCode;
    public String modName;
    public boolean isFirstStart;
    public long profileId;
    public AspectRatio videoAspectRatio;
    public String appLanguage;
    public boolean hideNavigationBar;
    public boolean alwaysShowOverlayButtons;
    public String screenOrientation;
    public int controlsDisplayTimeout;
    public boolean settingsPasswordProtected;
    public String settingsPassword;
    public RemoteControlSettings remoteControl;
    public boolean autoStartOnBoot;
    public boolean upnpEnabled;
    public boolean pauseMediaInBackground;
    public boolean networkEnableCache;
    public int networkCacheSize;
    public int softKeyboardIm;
    public int keyboardType;
    public int browserScalingMode;
    public boolean useRecommendationService;
    public String tempDirForUpdates;
    public boolean pipModeOnPause;

    @JsonProperty("always_show_overlay_buttons")
    @Generated
    public SettingsBuilder alwaysShowOverlayButtons(@JsonProperty("always_show_overlay_buttons") boolean alwaysShowOverlayButtons) {
        this.alwaysShowOverlayButtons = alwaysShowOverlayButtons;
        return this;
    }

    @JsonProperty("app_language")
    @Generated
    public SettingsBuilder appLanguage(@JsonProperty("app_language") @NonNull String appLanguage) {
        if (appLanguage == null) {
            throw new NullPointerException("appLanguage is marked non-null but is null");
        }
        this.appLanguage = appLanguage;
        return this;
    }

    @JsonProperty("auto_start_on_boot")
    @Generated
    public SettingsBuilder autoStartOnBoot(@JsonProperty("auto_start_on_boot") boolean autoStartOnBoot) {
        this.autoStartOnBoot = autoStartOnBoot;
        return this;
    }

    @JsonProperty("browser_scale_mode")
    @Generated
    public SettingsBuilder browserScalingMode(@JsonProperty("browser_scale_mode") int browserScalingMode) {
        this.browserScalingMode = browserScalingMode;
        return this;
    }

    @Generated
    public AppSettings build() {
        return new AppSettings(this.id, this.versionCode, this.prevVersionCode, this.modName, this.isFirstStart, this.profileId, this.videoAspectRatio, this.appLanguage, this.hideNavigationBar, this.alwaysShowOverlayButtons, this.screenOrientation, this.controlsDisplayTimeout, this.settingsPasswordProtected, this.settingsPassword, this.remoteControl, this.autoStartOnBoot, this.upnpEnabled, this.pauseMediaInBackground, this.networkEnableCache, this.networkCacheSize, this.softKeyboardIm, this.keyboardType, this.browserScalingMode, this.useRecommendationService, this.tempDirForUpdates, this.pipModeOnPause, this.useSystemVolumeLevel, this.useMediaSessions);
    }

    @JsonProperty("controls_display_timeout")
    @Generated
    public SettingsBuilder controlsDisplayTimeout(@JsonProperty("controls_display_timeout") int controlsDisplayTimeout) {
        this.controlsDisplayTimeout = controlsDisplayTimeout;
        return this;
    }

    @JsonProperty("hide_navigation_bar")
    @Generated
    public SettingsBuilder hideNavigationBar(@JsonProperty("hide_navigation_bar") boolean hideNavigationBar) {
        this.hideNavigationBar = hideNavigationBar;
        return this;
    }

    @JsonIgnore
    @JsonProperty("id")
    @Generated
    public SettingsBuilder id(@JsonProperty("id") long id) {
        this.id = id;
        return this;
    }

    @JsonProperty("is_first_start")
    @Generated
    public SettingsBuilder isFirstStart(@JsonProperty("is_first_start") boolean isFirstStart) {
        this.isFirstStart = isFirstStart;
        return this;
    }

    @JsonProperty("keyboard_type")
    @Generated
    public SettingsBuilder keyboardType(@JsonProperty("keyboard_type") int keyboardType) {
        this.keyboardType = keyboardType;
        return this;
    }

    @JsonProperty("app_mod_name")
    @Generated
    public SettingsBuilder modName(@JsonProperty("app_mod_name") @NonNull String modName) {
        if (modName == null) {
            throw new NullPointerException("modName is marked non-null but is null");
        }
        this.modName = modName;
        return this;
    }

    @JsonProperty("network_cache_size")
    @Generated
    public SettingsBuilder networkCacheSize(@JsonProperty("network_cache_size") int networkCacheSize) {
        this.networkCacheSize = networkCacheSize;
        return this;
    }

    @JsonProperty("network_enable_cache")
    @Generated
    public SettingsBuilder networkEnableCache(@JsonProperty("network_enable_cache") boolean networkEnableCache) {
        this.networkEnableCache = networkEnableCache;
        return this;
    }

    @JsonProperty("pause_media_in_background")
    @Generated
    public SettingsBuilder pauseMediaInBackground(@JsonProperty("pause_media_in_background") boolean pauseMediaInBackground) {
        this.pauseMediaInBackground = pauseMediaInBackground;
        return this;
    }

    @JsonProperty("pip_mode_on_pause")
    @Generated
    public SettingsBuilder pipModeOnPause(@JsonProperty("pip_mode_on_pause") boolean pipModeOnPause) {
        this.pipModeOnPause = pipModeOnPause;
        return this;
    }

    @JsonProperty("app_prev_version_code")
    @Generated
    public SettingsBuilder prevVersionCode(@JsonProperty("app_prev_version_code") int prevVersionCode) {
        this.prevVersionCode = prevVersionCode;
        return this;
    }

    @JsonProperty("profile_id")
    @Generated
    public SettingsBuilder profileId(@JsonProperty("profile_id") long profileId) {
        this.profileId = profileId;
        return this;
    }

    @JsonProperty("virtual_remote_control")
    @Generated
    public SettingsBuilder remoteControl(@JsonProperty("virtual_remote_control") RemoteControlSettings remoteControl) {
        this.remoteControl = remoteControl;
        return this;
    }

    @JsonProperty("screen_orientation")
    @Generated
    public SettingsBuilder screenOrientation(@JsonProperty("screen_orientation") @NonNull String screenOrientation) {
        if (screenOrientation == null) {
            throw new NullPointerException("screenOrientation is marked non-null but is null");
        }
        this.screenOrientation = screenOrientation;
        return this;
    }

    @JsonProperty("settings_password")
    @Generated
    public SettingsBuilder settingsPassword(@JsonProperty("settings_password") @NonNull String settingsPassword) {
        if (settingsPassword == null) {
            throw new NullPointerException("settingsPassword is marked non-null but is null");
        }
        this.settingsPassword = settingsPassword;
        return this;
    }

    @JsonProperty("settings_password_protected")
    @Generated
    public SettingsBuilder settingsPasswordProtected(@JsonProperty("settings_password_protected") boolean settingsPasswordProtected) {
        this.settingsPasswordProtected = settingsPasswordProtected;
        return this;
    }

    @JsonProperty("soft_keyboard_im")
    @Generated
    public SettingsBuilder softKeyboardIm(@JsonProperty("soft_keyboard_im") int softKeyboardIm) {
        this.softKeyboardIm = softKeyboardIm;
        return this;
    }

    @JsonProperty("temp_dir_for_updates")
    @Generated
    public SettingsBuilder tempDirForUpdates(@JsonProperty("temp_dir_for_updates") @NonNull String tempDirForUpdates) {
        if (tempDirForUpdates == null) {
            throw new NullPointerException("tempDirForUpdates is marked non-null but is null");
        }
        this.tempDirForUpdates = tempDirForUpdates;
        return this;
    }

    public final String toString() {
        return "Settings.SettingsBuilder(id=" + this.id + ", versionCode=" + this.versionCode + ", prevVersionCode=" + this.prevVersionCode + ", modName=" + this.modName + ", isFirstStart=" + this.isFirstStart + ", profileId=" + this.profileId + ", videoAspectRatio=" + this.videoAspectRatio + ", appLanguage=" + this.appLanguage + ", hideNavigationBar=" + this.hideNavigationBar + ", alwaysShowOverlayButtons=" + this.alwaysShowOverlayButtons + ", screenOrientation=" + this.screenOrientation + ", controlsDisplayTimeout=" + this.controlsDisplayTimeout + ", settingsPasswordProtected=" + this.settingsPasswordProtected + ", settingsPassword=" + this.settingsPassword + ", remoteControl=" + this.remoteControl + ", autoStartOnBoot=" + this.autoStartOnBoot + ", upnpEnabled=" + this.upnpEnabled + ", pauseMediaInBackground=" + this.pauseMediaInBackground + ", networkEnableCache=" + this.networkEnableCache + ", networkCacheSize=" + this.networkCacheSize + ", softKeyboardIm=" + this.softKeyboardIm + ", keyboardType=" + this.keyboardType + ", browserScalingMode=" + this.browserScalingMode + ", useRecommendationService=" + this.useRecommendationService + ", tempDirForUpdates=" + this.tempDirForUpdates + ", pipModeOnPause=" + this.pipModeOnPause + ", useSystemVolumeLevel=" + this.useSystemVolumeLevel + ", useMediaSessions=" + this.useMediaSessions + ")";
    }

    @JsonProperty("upnp_enabled")
    @Generated
    public SettingsBuilder upnpEnabled(@JsonProperty("upnp_enabled") boolean upnpEnabled) {
        this.upnpEnabled = upnpEnabled;
        return this;
    }

    @JsonProperty("use_media_sessions")
    @Generated
    public SettingsBuilder useMediaSessions(@JsonProperty("use_media_sessions") boolean useMediaSessions) {
        this.useMediaSessions = useMediaSessions;
        return this;
    }

    @JsonProperty("use_recommendation_service")
    @Generated
    public SettingsBuilder useRecommendationService(@JsonProperty("use_recommendation_service") boolean useRecommendationService) {
        this.useRecommendationService = useRecommendationService;
        return this;
    }

    @JsonProperty("use_system_volume_level")
    @Generated
    public SettingsBuilder useSystemVolumeLevel(@JsonProperty("use_system_volume_level") boolean useSystemVolumeLevel) {
        this.useSystemVolumeLevel = useSystemVolumeLevel;
        return this;
    }

    @JsonProperty("app_version_code")
    @Generated
    public SettingsBuilder versionCode(@JsonProperty("app_version_code") int versionCode) {
        this.versionCode = versionCode;
        return this;
    }

    @JsonProperty("video_aspect_ratio")
    @Generated
    public SettingsBuilder videoAspectRatio(@JsonProperty("video_aspect_ratio") AspectRatio videoAspectRatio) {
        if (videoAspectRatio == null) {
            throw new NullPointerException("videoAspectRatio is marked non-null but is null");
        }
        this.videoAspectRatio = videoAspectRatio;
        return this;
    }
}
