/*
 * Holds one portal profile as a mutable bean that Jackson reads and writes by the @JsonProperty
 * name on each private field and on its getter and setter. Two derived views sit on the stored
 * values: getModelId parses stb_model into a DeviceModelId with a fallback, and getType picks the
 * portal type from enable_ministra_compatibility. toBuilder copies every field into a
 * ProfileBuilder, while equals and hashCode compare the same fields through one values() array.
 * Setters change the object in place, so every holder of the same Profile sees later changes.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A portal profile: one row of the profiles table. The JSON names are the column names, as in
 * backups. Every field is an object or primitive copied as a whole by the backup restore.
 */
@JsonIgnoreProperties(value = {"modelId", "type"}, ignoreUnknown = true)
public final class Profile implements java.io.Serializable {
    // Jackson would see getModelId and getType as properties modelId and type. The class-level
    // ignore keeps both out of written JSON and skips them on reading, and ignoreUnknown lets JSON
    // with extra keys load. id is a primitive, so JSON without it leaves 0.
    @JsonProperty("id")
    private long id;
    @JsonProperty("uuid")
    private String uuid;
    @JsonProperty("name")
    private String name;
    @JsonProperty("stb_model")
    private String stbModel;
    // PortalReloadAction overwrites this with the URL the user corrects, then saves the profile
    // through ProfileRepositoryImpl.update.
    @JsonProperty("portal_url")
    private String portalUrl;
    // The same key is_internal_portal is the preference PortalButtonAction sets to false after it
    // deletes the portal directory.
    @JsonProperty("is_internal_portal")
    private boolean internalPortal;
    @JsonProperty("display_resolution")
    private String displayResolution;
    @JsonProperty("video_resolution")
    private String videoResolution;
    @JsonProperty("mac_address")
    private String macAddress;
    @JsonProperty("serial_number")
    private String serialNumber;
    @JsonProperty("user_agent")
    private String userAgent;
    @JsonProperty("language")
    private String language;
    @JsonProperty("device_id")
    private String deviceId;
    // Primitive booleans like this one stay false when their key is absent from the JSON, while
    // String fields stay null.
    @JsonProperty("use_mac_based_device_id")
    private boolean useMacBasedDeviceId;
    @JsonProperty("mac_seed_net_interface")
    private String macSeedNetInterface;
    @JsonProperty("device_id_seed")
    private String deviceIdSeed;
    @JsonProperty("send_device_id")
    private boolean sendDeviceId;
    @JsonProperty("device_id2")
    private String deviceId2;
    // The key device_custom_dev_id2 does not follow the field name useCustomDeviceId2. Only these
    // annotations tie the two together, so renaming the field or its accessors leaves the key as
    // it is.
    @JsonProperty("device_custom_dev_id2")
    private boolean useCustomDeviceId2;
    @JsonProperty("device_signature")
    private String deviceSignature;
    @JsonProperty("timezone")
    private String timezone;
    @JsonProperty("firmware")
    private String firmware;
    @JsonProperty("media_player")
    private String mediaPlayer;
    @JsonProperty("firmware_player_engine_ver")
    private String firmwarePlayerEngineVer;
    @JsonProperty("firmware_js_api_ver")
    private String firmwareJsApiVer;
    @JsonProperty("firmware_stb_api_ver")
    private String firmwareStbApiVer;
    @JsonProperty("firmware_image_version")
    private String firmwareImageVersion;
    @JsonProperty("firmware_image_description")
    private String firmwareImageDescription;
    @JsonProperty("firmware_image_date")
    private String firmwareImageDate;
    @JsonProperty("hardware_vendor")
    private String hardwareVendor;
    @JsonProperty("hardware_version")
    private String hardwareVersion;
    @JsonProperty("udpxy_enabled")
    private boolean udpxyEnabled;
    @JsonProperty("udpxy_url")
    private String udpxyUrl;
    @JsonProperty("overwrite_stream_protocol")
    private String overwriteStreamProtocol;
    // applyProfileSettings passes host and port to setProxy first and then calls applyProxy with
    // this flag, so host and port are handed over even while the flag is false.
    @JsonProperty("use_http_proxy")
    private boolean useHttpProxy;
    @JsonProperty("http_proxy_host")
    private String httpProxyHost;
    // An int: a missing key leaves 0, and JSON text that is not a number fails the read instead of
    // falling back to a default.
    @JsonProperty("http_proxy_port")
    private int httpProxyPort;
    @JsonProperty("allow_emulator_user_agent_info")
    private boolean allowEmulatorUserAgentInfo;
    @JsonProperty("fix_background_color")
    private boolean fixBackgroundColor;
    @JsonProperty("fix_local_file_scheme")
    private boolean fixLocalFileScheme;
    @JsonProperty("fix_ajax")
    private boolean fixAjax;
    @JsonProperty("use_custom_user_agent")
    private boolean useCustomUserAgent;
    @JsonProperty("custom_user_agent")
    private String customUserAgent;
    // The key names the parts as send_key_event while the field says SendEventKey; the annotation
    // holds them together.
    @JsonProperty("external_player_send_key_event")
    private boolean externalPlayerSendEventKey;
    @JsonProperty("external_player_send_back_key_event")
    private boolean externalPlayerSendBackKey;
    @JsonProperty("external_player_send_exit_key_event")
    private boolean externalPlayerSendExitKey;
    @JsonProperty("external_player_send_ok_key_event")
    private boolean externalPlayerSendOkKey;
    @JsonProperty("apply_css_patches")
    private String applyCssPatches;
    @JsonProperty("created_by_user")
    private boolean createdByUser;
    // Decides getType: true gives the Stalker type, false the MAG type.
    @JsonProperty("enable_ministra_compatibility")
    private boolean enableMinistraCompatibility;
    @JsonProperty("use_browser_forwarding")
    private boolean useBrowserForwarding;

    // Jackson builds instances through this no-argument constructor and then fills them. With no
    // serialVersionUID declared, Java serialization computes one from the class's shape.
    public Profile() {
    }

    // Each accessor repeats its field's key, so field, getter and setter name one and the same
    // JSON property.
    @JsonProperty("id")
    public long getId() {
        return id;
    }

    @JsonProperty("id")
    public void setId(long id) {
        this.id = id;
    }

    @JsonProperty("uuid")
    public String getUuid() {
        return uuid;
    }

    @JsonProperty("uuid")
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("stb_model")
    public String getStbModel() {
        return stbModel;
    }

    @JsonProperty("stb_model")
    public void setStbModel(String stbModel) {
        this.stbModel = stbModel;
    }

    @JsonProperty("portal_url")
    public String getPortalUrl() {
        return portalUrl;
    }

    @JsonProperty("portal_url")
    public void setPortalUrl(String portalUrl) {
        this.portalUrl = portalUrl;
    }

    // Without the annotation, Jackson would name the property of an is-getter after the rest of
    // its name, here internalPortal, and not is_internal_portal.
    @JsonProperty("is_internal_portal")
    public boolean isInternalPortal() {
        return internalPortal;
    }

    @JsonProperty("is_internal_portal")
    public void setInternalPortal(boolean internalPortal) {
        this.internalPortal = internalPortal;
    }

    @JsonProperty("display_resolution")
    public String getDisplayResolution() {
        return displayResolution;
    }

    @JsonProperty("display_resolution")
    public void setDisplayResolution(String displayResolution) {
        this.displayResolution = displayResolution;
    }

    @JsonProperty("video_resolution")
    public String getVideoResolution() {
        return videoResolution;
    }

    @JsonProperty("video_resolution")
    public void setVideoResolution(String videoResolution) {
        this.videoResolution = videoResolution;
    }

    @JsonProperty("mac_address")
    public String getMacAddress() {
        return macAddress;
    }

    @JsonProperty("mac_address")
    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    @JsonProperty("serial_number")
    public String getSerialNumber() {
        return serialNumber;
    }

    @JsonProperty("serial_number")
    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    @JsonProperty("user_agent")
    public String getUserAgent() {
        return userAgent;
    }

    @JsonProperty("user_agent")
    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    @JsonProperty("language")
    public String getLanguage() {
        return language;
    }

    @JsonProperty("language")
    public void setLanguage(String language) {
        this.language = language;
    }

    @JsonProperty("device_id")
    public String getDeviceId() {
        return deviceId;
    }

    @JsonProperty("device_id")
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @JsonProperty("use_mac_based_device_id")
    public boolean isUseMacBasedDeviceId() {
        return useMacBasedDeviceId;
    }

    @JsonProperty("use_mac_based_device_id")
    public void setUseMacBasedDeviceId(boolean useMacBasedDeviceId) {
        this.useMacBasedDeviceId = useMacBasedDeviceId;
    }

    @JsonProperty("mac_seed_net_interface")
    public String getMacSeedNetInterface() {
        return macSeedNetInterface;
    }

    @JsonProperty("mac_seed_net_interface")
    public void setMacSeedNetInterface(String macSeedNetInterface) {
        this.macSeedNetInterface = macSeedNetInterface;
    }

    @JsonProperty("device_id_seed")
    public String getDeviceIdSeed() {
        return deviceIdSeed;
    }

    @JsonProperty("device_id_seed")
    public void setDeviceIdSeed(String deviceIdSeed) {
        this.deviceIdSeed = deviceIdSeed;
    }

    @JsonProperty("send_device_id")
    public boolean isSendDeviceId() {
        return sendDeviceId;
    }

    @JsonProperty("send_device_id")
    public void setSendDeviceId(boolean sendDeviceId) {
        this.sendDeviceId = sendDeviceId;
    }

    @JsonProperty("device_id2")
    public String getDeviceId2() {
        return deviceId2;
    }

    @JsonProperty("device_id2")
    public void setDeviceId2(String deviceId2) {
        this.deviceId2 = deviceId2;
    }

    @JsonProperty("device_custom_dev_id2")
    public boolean isUseCustomDeviceId2() {
        return useCustomDeviceId2;
    }

    @JsonProperty("device_custom_dev_id2")
    public void setUseCustomDeviceId2(boolean useCustomDeviceId2) {
        this.useCustomDeviceId2 = useCustomDeviceId2;
    }

    @JsonProperty("device_signature")
    public String getDeviceSignature() {
        return deviceSignature;
    }

    @JsonProperty("device_signature")
    public void setDeviceSignature(String deviceSignature) {
        this.deviceSignature = deviceSignature;
    }

    @JsonProperty("timezone")
    public String getTimezone() {
        return timezone;
    }

    @JsonProperty("timezone")
    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    @JsonProperty("firmware")
    public String getFirmware() {
        return firmware;
    }

    @JsonProperty("firmware")
    public void setFirmware(String firmware) {
        this.firmware = firmware;
    }

    @JsonProperty("media_player")
    public String getMediaPlayer() {
        return mediaPlayer;
    }

    @JsonProperty("media_player")
    public void setMediaPlayer(String mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    @JsonProperty("firmware_player_engine_ver")
    public String getFirmwarePlayerEngineVer() {
        return firmwarePlayerEngineVer;
    }

    @JsonProperty("firmware_player_engine_ver")
    public void setFirmwarePlayerEngineVer(String firmwarePlayerEngineVer) {
        this.firmwarePlayerEngineVer = firmwarePlayerEngineVer;
    }

    @JsonProperty("firmware_js_api_ver")
    public String getFirmwareJsApiVer() {
        return firmwareJsApiVer;
    }

    @JsonProperty("firmware_js_api_ver")
    public void setFirmwareJsApiVer(String firmwareJsApiVer) {
        this.firmwareJsApiVer = firmwareJsApiVer;
    }

    @JsonProperty("firmware_stb_api_ver")
    public String getFirmwareStbApiVer() {
        return firmwareStbApiVer;
    }

    @JsonProperty("firmware_stb_api_ver")
    public void setFirmwareStbApiVer(String firmwareStbApiVer) {
        this.firmwareStbApiVer = firmwareStbApiVer;
    }

    @JsonProperty("firmware_image_version")
    public String getFirmwareImageVersion() {
        return firmwareImageVersion;
    }

    @JsonProperty("firmware_image_version")
    public void setFirmwareImageVersion(String firmwareImageVersion) {
        this.firmwareImageVersion = firmwareImageVersion;
    }

    @JsonProperty("firmware_image_description")
    public String getFirmwareImageDescription() {
        return firmwareImageDescription;
    }

    @JsonProperty("firmware_image_description")
    public void setFirmwareImageDescription(String firmwareImageDescription) {
        this.firmwareImageDescription = firmwareImageDescription;
    }

    @JsonProperty("firmware_image_date")
    public String getFirmwareImageDate() {
        return firmwareImageDate;
    }

    @JsonProperty("firmware_image_date")
    public void setFirmwareImageDate(String firmwareImageDate) {
        this.firmwareImageDate = firmwareImageDate;
    }

    @JsonProperty("hardware_vendor")
    public String getHardwareVendor() {
        return hardwareVendor;
    }

    @JsonProperty("hardware_vendor")
    public void setHardwareVendor(String hardwareVendor) {
        this.hardwareVendor = hardwareVendor;
    }

    @JsonProperty("hardware_version")
    public String getHardwareVersion() {
        return hardwareVersion;
    }

    @JsonProperty("hardware_version")
    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    @JsonProperty("udpxy_enabled")
    public boolean isUdpxyEnabled() {
        return udpxyEnabled;
    }

    @JsonProperty("udpxy_enabled")
    public void setUdpxyEnabled(boolean udpxyEnabled) {
        this.udpxyEnabled = udpxyEnabled;
    }

    @JsonProperty("udpxy_url")
    public String getUdpxyUrl() {
        return udpxyUrl;
    }

    @JsonProperty("udpxy_url")
    public void setUdpxyUrl(String udpxyUrl) {
        this.udpxyUrl = udpxyUrl;
    }

    @JsonProperty("overwrite_stream_protocol")
    public String getOverwriteStreamProtocol() {
        return overwriteStreamProtocol;
    }

    @JsonProperty("overwrite_stream_protocol")
    public void setOverwriteStreamProtocol(String overwriteStreamProtocol) {
        this.overwriteStreamProtocol = overwriteStreamProtocol;
    }

    // Read by applyProfileSettings as the switch it passes to applyProxy.
    @JsonProperty("use_http_proxy")
    public boolean isUseHttpProxy() {
        return useHttpProxy;
    }

    @JsonProperty("use_http_proxy")
    public void setUseHttpProxy(boolean useHttpProxy) {
        this.useHttpProxy = useHttpProxy;
    }

    @JsonProperty("http_proxy_host")
    public String getHttpProxyHost() {
        return httpProxyHost;
    }

    @JsonProperty("http_proxy_host")
    public void setHttpProxyHost(String httpProxyHost) {
        this.httpProxyHost = httpProxyHost;
    }

    // Passed to setProxy as its first argument, before the host.
    @JsonProperty("http_proxy_port")
    public int getHttpProxyPort() {
        return httpProxyPort;
    }

    @JsonProperty("http_proxy_port")
    public void setHttpProxyPort(int httpProxyPort) {
        this.httpProxyPort = httpProxyPort;
    }

    @JsonProperty("allow_emulator_user_agent_info")
    public boolean isAllowEmulatorUserAgentInfo() {
        return allowEmulatorUserAgentInfo;
    }

    @JsonProperty("allow_emulator_user_agent_info")
    public void setAllowEmulatorUserAgentInfo(boolean allowEmulatorUserAgentInfo) {
        this.allowEmulatorUserAgentInfo = allowEmulatorUserAgentInfo;
    }

    @JsonProperty("fix_background_color")
    public boolean isFixBackgroundColor() {
        return fixBackgroundColor;
    }

    @JsonProperty("fix_background_color")
    public void setFixBackgroundColor(boolean fixBackgroundColor) {
        this.fixBackgroundColor = fixBackgroundColor;
    }

    // When true, applyProfileSettings runs FixAccessControlCoroutine on the portal web view after
    // the proxy is set.
    @JsonProperty("fix_local_file_scheme")
    public boolean isFixLocalFileScheme() {
        return fixLocalFileScheme;
    }

    @JsonProperty("fix_local_file_scheme")
    public void setFixLocalFileScheme(boolean fixLocalFileScheme) {
        this.fixLocalFileScheme = fixLocalFileScheme;
    }

    @JsonProperty("fix_ajax")
    public boolean isFixAjax() {
        return fixAjax;
    }

    @JsonProperty("fix_ajax")
    public void setFixAjax(boolean fixAjax) {
        this.fixAjax = fixAjax;
    }

    @JsonProperty("use_custom_user_agent")
    public boolean isUseCustomUserAgent() {
        return useCustomUserAgent;
    }

    @JsonProperty("use_custom_user_agent")
    public void setUseCustomUserAgent(boolean useCustomUserAgent) {
        this.useCustomUserAgent = useCustomUserAgent;
    }

    @JsonProperty("custom_user_agent")
    public String getCustomUserAgent() {
        return customUserAgent;
    }

    @JsonProperty("custom_user_agent")
    public void setCustomUserAgent(String customUserAgent) {
        this.customUserAgent = customUserAgent;
    }

    @JsonProperty("external_player_send_key_event")
    public boolean isExternalPlayerSendEventKey() {
        return externalPlayerSendEventKey;
    }

    @JsonProperty("external_player_send_key_event")
    public void setExternalPlayerSendEventKey(boolean externalPlayerSendEventKey) {
        this.externalPlayerSendEventKey = externalPlayerSendEventKey;
    }

    @JsonProperty("external_player_send_back_key_event")
    public boolean isExternalPlayerSendBackKey() {
        return externalPlayerSendBackKey;
    }

    @JsonProperty("external_player_send_back_key_event")
    public void setExternalPlayerSendBackKey(boolean externalPlayerSendBackKey) {
        this.externalPlayerSendBackKey = externalPlayerSendBackKey;
    }

    @JsonProperty("external_player_send_exit_key_event")
    public boolean isExternalPlayerSendExitKey() {
        return externalPlayerSendExitKey;
    }

    @JsonProperty("external_player_send_exit_key_event")
    public void setExternalPlayerSendExitKey(boolean externalPlayerSendExitKey) {
        this.externalPlayerSendExitKey = externalPlayerSendExitKey;
    }

    @JsonProperty("external_player_send_ok_key_event")
    public boolean isExternalPlayerSendOkKey() {
        return externalPlayerSendOkKey;
    }

    @JsonProperty("external_player_send_ok_key_event")
    public void setExternalPlayerSendOkKey(boolean externalPlayerSendOkKey) {
        this.externalPlayerSendOkKey = externalPlayerSendOkKey;
    }

    @JsonProperty("apply_css_patches")
    public String getApplyCssPatches() {
        return applyCssPatches;
    }

    @JsonProperty("apply_css_patches")
    public void setApplyCssPatches(String applyCssPatches) {
        this.applyCssPatches = applyCssPatches;
    }

    @JsonProperty("created_by_user")
    public boolean isCreatedByUser() {
        return createdByUser;
    }

    @JsonProperty("created_by_user")
    public void setCreatedByUser(boolean createdByUser) {
        this.createdByUser = createdByUser;
    }

    @JsonProperty("enable_ministra_compatibility")
    public boolean isEnableMinistraCompatibility() {
        return enableMinistraCompatibility;
    }

    @JsonProperty("enable_ministra_compatibility")
    public void setEnableMinistraCompatibility(boolean enableMinistraCompatibility) {
        this.enableMinistraCompatibility = enableMinistraCompatibility;
    }

    @JsonProperty("use_browser_forwarding")
    public boolean isUseBrowserForwarding() {
        return useBrowserForwarding;
    }

    @JsonProperty("use_browser_forwarding")
    public void setUseBrowserForwarding(boolean useBrowserForwarding) {
        this.useBrowserForwarding = useBrowserForwarding;
    }

    /** The model of stb_model; a name no longer in the catalog gives the default model. */
    public DeviceModelId getModelId() {
        // valueOf matches constant names exactly. A name that is not a DeviceModelId constant
        // throws IllegalArgumentException, and a null stb_model throws NullPointerException; both
        // give MAG250. For example, a profile read from JSON without stb_model reports MAG250 here
        // while getStbModel still returns null.
        try {
            return DeviceModelId.valueOf(stbModel);
        } catch (IllegalArgumentException | NullPointerException e) {
            return DeviceModelId.MAG250;
        }
    }

    public void setModelId(DeviceModelId modelId) {
        // Stores the constant's name, so getModelId returns the same constant afterwards. A null
        // modelId throws NullPointerException and leaves stbModel unchanged.
        this.stbModel = modelId.name();
    }

    /** The portal type: "stalker" for a Ministra (Stalker) portal, else "mag". */
    public String getType() {
        // Only enableMinistraCompatibility is read; no other setting changes the type.
        return enableMinistraCompatibility ? ProfileTypeHandler.STALKER : ProfileTypeHandler.MAG;
    }

    public ProfileBuilder toBuilder() {
        // Copies each field by plain assignment, so String values are shared as references. A
        // field added to the class but not copied here would be missing from the builder.
        ProfileBuilder builder = new ProfileBuilder();
        builder.id = id;
        builder.uuid = uuid;
        builder.name = name;
        builder.stbModel = stbModel;
        builder.portalUrl = portalUrl;
        builder.internalPortal = internalPortal;
        builder.displayResolution = displayResolution;
        builder.videoResolution = videoResolution;
        builder.macAddress = macAddress;
        builder.serialNumber = serialNumber;
        builder.userAgent = userAgent;
        builder.language = language;
        builder.deviceId = deviceId;
        builder.useMacBasedDeviceId = useMacBasedDeviceId;
        builder.macSeedNetInterface = macSeedNetInterface;
        builder.deviceIdSeed = deviceIdSeed;
        builder.sendDeviceId = sendDeviceId;
        builder.deviceId2 = deviceId2;
        builder.useCustomDeviceId2 = useCustomDeviceId2;
        builder.deviceSignature = deviceSignature;
        builder.timezone = timezone;
        builder.firmware = firmware;
        builder.mediaPlayer = mediaPlayer;
        builder.firmwarePlayerEngineVer = firmwarePlayerEngineVer;
        builder.firmwareJsApiVer = firmwareJsApiVer;
        builder.firmwareStbApiVer = firmwareStbApiVer;
        builder.firmwareImageVersion = firmwareImageVersion;
        builder.firmwareImageDescription = firmwareImageDescription;
        builder.firmwareImageDate = firmwareImageDate;
        builder.hardwareVendor = hardwareVendor;
        builder.hardwareVersion = hardwareVersion;
        builder.udpxyEnabled = udpxyEnabled;
        builder.udpxyUrl = udpxyUrl;
        builder.overwriteStreamProtocol = overwriteStreamProtocol;
        builder.useHttpProxy = useHttpProxy;
        builder.httpProxyHost = httpProxyHost;
        builder.httpProxyPort = httpProxyPort;
        builder.allowEmulatorUserAgentInfo = allowEmulatorUserAgentInfo;
        builder.fixBackgroundColor = fixBackgroundColor;
        builder.fixLocalFileScheme = fixLocalFileScheme;
        builder.fixAjax = fixAjax;
        builder.useCustomUserAgent = useCustomUserAgent;
        builder.customUserAgent = customUserAgent;
        builder.externalPlayerSendEventKey = externalPlayerSendEventKey;
        builder.externalPlayerSendBackKey = externalPlayerSendBackKey;
        builder.externalPlayerSendExitKey = externalPlayerSendExitKey;
        builder.externalPlayerSendOkKey = externalPlayerSendOkKey;
        builder.applyCssPatches = applyCssPatches;
        builder.createdByUser = createdByUser;
        builder.enableMinistraCompatibility = enableMinistraCompatibility;
        builder.useBrowserForwarding = useBrowserForwarding;
        return builder;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // null and objects of other types fail instanceof and give false.
        if (!(o instanceof Profile)) {
            return false;
        }
        Profile other = (Profile) o;
        // deepEquals compares the two arrays element by element with the primitives boxed, so a
        // null string matches only null. Every field counts, id included: a copy with the same
        // settings under another id is not equal.
        return java.util.Arrays.deepEquals(values(), other.values());
    }

    @Override
    public int hashCode() {
        // Hashes the same array as equals, so equal profiles hash alike. Because setters change
        // these fields, a Profile held as a HashMap key or HashSet element gets a new hash after
        // any setter and is no longer found there.
        return java.util.Arrays.deepHashCode(values());
    }

    private Object[] values() {
        // Lists every field in declaration order, and equals and hashCode both depend on it, so a
        // new field counts for neither until it is added here. Each call allocates a new array and
        // boxes the primitives.
        return new Object[]{id, uuid, name, stbModel, portalUrl, internalPortal, displayResolution, videoResolution, macAddress, serialNumber, userAgent, language, deviceId, useMacBasedDeviceId, macSeedNetInterface, deviceIdSeed, sendDeviceId, deviceId2, useCustomDeviceId2, deviceSignature, timezone, firmware, mediaPlayer, firmwarePlayerEngineVer, firmwareJsApiVer, firmwareStbApiVer, firmwareImageVersion, firmwareImageDescription, firmwareImageDate, hardwareVendor, hardwareVersion, udpxyEnabled, udpxyUrl, overwriteStreamProtocol, useHttpProxy, httpProxyHost, httpProxyPort, allowEmulatorUserAgentInfo, fixBackgroundColor, fixLocalFileScheme, fixAjax, useCustomUserAgent, customUserAgent, externalPlayerSendEventKey, externalPlayerSendBackKey, externalPlayerSendExitKey, externalPlayerSendOkKey, applyCssPatches, createdByUser, enableMinistraCompatibility, useBrowserForwarding};
    }

    @Override
    public String toString() {
        // Prints only id, uuid, name and portalUrl, so profiles that differ in any other field
        // print alike.
        return "Profile(id=" + id + ", uuid=" + uuid + ", name=" + name + ", portalUrl=" + portalUrl + ")";
    }
}
