/*
 * Collects profile settings in public mutable fields through chained setters, then copies them
 * into a new Profile when build is called. Every setter assigns one field and returns the same
 * builder, so calls can be chained in any order, and a later call for the same field overwrites an
 * earlier one. The fields are public, so code can also assign them directly; build reads the
 * fields themselves, so those direct writes reach the Profile too. Nothing is checked or derived
 * here: each value reaches Profile exactly as stored.
 */
package unnamed;

/** Builder of Profile; AppDatabaseOpenDelegate fills it from a legacy profile row. */
public final class ProfileBuilder {
    /**
     * If id is never set it stays at the long default of 0, and build still passes that 0 to
     * setId.
     */
    public long id;
    /**
     * String fields that are never set stay null and reach the Profile as null; the builder
     * substitutes no empty string or default text.
     */
    public String uuid;
    public String name;
    public String stbModel;
    public String portalUrl;
    /**
     * The setter for this field is named isInternalPortal, not internalPortal, unlike the other
     * fields. Boolean flags that are never set default to false.
     */
    public boolean internalPortal;
    public String displayResolution;
    public String videoResolution;
    public String macAddress;
    public String serialNumber;
    public String userAgent;
    public String language;
    public String deviceId;
    /**
     * This flag, macSeedNetInterface and deviceIdSeed are stored independently. The builder does
     * not require a seed when the flag is true, and it does not clear the seeds when the flag is
     * false.
     */
    public boolean useMacBasedDeviceId;
    public String macSeedNetInterface;
    public String deviceIdSeed;
    public boolean sendDeviceId;
    public String deviceId2;
    /**
     * deviceId2 is copied to the Profile whatever this flag holds. The builder never makes one
     * depend on the other.
     */
    public boolean useCustomDeviceId2;
    public String deviceSignature;
    public String timezone;
    public String firmware;
    public String mediaPlayer;
    public String firmwarePlayerEngineVer;
    public String firmwareJsApiVer;
    public String firmwareStbApiVer;
    public String firmwareImageVersion;
    public String firmwareImageDescription;
    public String firmwareImageDate;
    public String hardwareVendor;
    public String hardwareVersion;
    public boolean udpxyEnabled;
    public String udpxyUrl;
    public String overwriteStreamProtocol;
    public boolean useHttpProxy;
    public String httpProxyHost;
    /**
     * Defaults to 0 when unset and has no range check. For example, httpProxyPort(70000) or a
     * negative value is handed to setHttpProxyPort unchanged, even when useHttpProxy is false.
     */
    public int httpProxyPort;
    public boolean allowEmulatorUserAgentInfo;
    public boolean fixBackgroundColor;
    public boolean fixLocalFileScheme;
    public boolean fixAjax;
    public boolean useCustomUserAgent;
    /**
     * Kept even while useCustomUserAgent is false, and copied separately from the plain userAgent
     * field. Any choice between the two values happens outside this builder.
     */
    public String customUserAgent;
    public boolean externalPlayerSendEventKey;
    public boolean externalPlayerSendBackKey;
    public boolean externalPlayerSendExitKey;
    public boolean externalPlayerSendOkKey;
    /**
     * Held as a String, not a boolean like the neighbouring fix flags, and passed through verbatim
     * to setApplyCssPatches.
     */
    public String applyCssPatches;
    public boolean createdByUser;
    public boolean enableMinistraCompatibility;
    public boolean useBrowserForwarding;

    /**
     * Shows the pattern every setter below follows: assign the field, then return this. For
     * example, new ProfileBuilder().id(3).id(7) leaves id at 7, because the last call wins.
     */
    public ProfileBuilder id(long id) {
        this.id = id;
        return this;
    }

    public ProfileBuilder uuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public ProfileBuilder name(String name) {
        this.name = name;
        return this;
    }

    public ProfileBuilder stbModel(String stbModel) {
        this.stbModel = stbModel;
        return this;
    }

    public ProfileBuilder portalUrl(String portalUrl) {
        this.portalUrl = portalUrl;
        return this;
    }

    /**
     * Stores into internalPortal. Code that assigns the public field directly must use the field
     * name, not this method name.
     */
    public ProfileBuilder isInternalPortal(boolean internalPortal) {
        this.internalPortal = internalPortal;
        return this;
    }

    public ProfileBuilder displayResolution(String displayResolution) {
        this.displayResolution = displayResolution;
        return this;
    }

    public ProfileBuilder videoResolution(String videoResolution) {
        this.videoResolution = videoResolution;
        return this;
    }

    public ProfileBuilder macAddress(String macAddress) {
        this.macAddress = macAddress;
        return this;
    }

    public ProfileBuilder serialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
        return this;
    }

    public ProfileBuilder userAgent(String userAgent) {
        this.userAgent = userAgent;
        return this;
    }

    public ProfileBuilder language(String language) {
        this.language = language;
        return this;
    }

    public ProfileBuilder deviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public ProfileBuilder useMacBasedDeviceId(boolean useMacBasedDeviceId) {
        this.useMacBasedDeviceId = useMacBasedDeviceId;
        return this;
    }

    public ProfileBuilder macSeedNetInterface(String macSeedNetInterface) {
        this.macSeedNetInterface = macSeedNetInterface;
        return this;
    }

    public ProfileBuilder deviceIdSeed(String deviceIdSeed) {
        this.deviceIdSeed = deviceIdSeed;
        return this;
    }

    public ProfileBuilder sendDeviceId(boolean sendDeviceId) {
        this.sendDeviceId = sendDeviceId;
        return this;
    }

    public ProfileBuilder deviceId2(String deviceId2) {
        this.deviceId2 = deviceId2;
        return this;
    }

    public ProfileBuilder useCustomDeviceId2(boolean useCustomDeviceId2) {
        this.useCustomDeviceId2 = useCustomDeviceId2;
        return this;
    }

    public ProfileBuilder deviceSignature(String deviceSignature) {
        this.deviceSignature = deviceSignature;
        return this;
    }

    public ProfileBuilder timezone(String timezone) {
        this.timezone = timezone;
        return this;
    }

    public ProfileBuilder firmware(String firmware) {
        this.firmware = firmware;
        return this;
    }

    public ProfileBuilder mediaPlayer(String mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
        return this;
    }

    public ProfileBuilder firmwarePlayerEngineVer(String firmwarePlayerEngineVer) {
        this.firmwarePlayerEngineVer = firmwarePlayerEngineVer;
        return this;
    }

    public ProfileBuilder firmwareJsApiVer(String firmwareJsApiVer) {
        this.firmwareJsApiVer = firmwareJsApiVer;
        return this;
    }

    public ProfileBuilder firmwareStbApiVer(String firmwareStbApiVer) {
        this.firmwareStbApiVer = firmwareStbApiVer;
        return this;
    }

    public ProfileBuilder firmwareImageVersion(String firmwareImageVersion) {
        this.firmwareImageVersion = firmwareImageVersion;
        return this;
    }

    public ProfileBuilder firmwareImageDescription(String firmwareImageDescription) {
        this.firmwareImageDescription = firmwareImageDescription;
        return this;
    }

    public ProfileBuilder firmwareImageDate(String firmwareImageDate) {
        this.firmwareImageDate = firmwareImageDate;
        return this;
    }

    public ProfileBuilder hardwareVendor(String hardwareVendor) {
        this.hardwareVendor = hardwareVendor;
        return this;
    }

    public ProfileBuilder hardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
        return this;
    }

    public ProfileBuilder udpxyEnabled(boolean udpxyEnabled) {
        this.udpxyEnabled = udpxyEnabled;
        return this;
    }

    public ProfileBuilder udpxyUrl(String udpxyUrl) {
        this.udpxyUrl = udpxyUrl;
        return this;
    }

    public ProfileBuilder overwriteStreamProtocol(String overwriteStreamProtocol) {
        this.overwriteStreamProtocol = overwriteStreamProtocol;
        return this;
    }

    public ProfileBuilder useHttpProxy(boolean useHttpProxy) {
        this.useHttpProxy = useHttpProxy;
        return this;
    }

    public ProfileBuilder httpProxyHost(String httpProxyHost) {
        this.httpProxyHost = httpProxyHost;
        return this;
    }

    /**
     * Stores the port as given; no bounds or proxy-enabled check is done here or in build.
     */
    public ProfileBuilder httpProxyPort(int httpProxyPort) {
        this.httpProxyPort = httpProxyPort;
        return this;
    }

    public ProfileBuilder allowEmulatorUserAgentInfo(boolean allowEmulatorUserAgentInfo) {
        this.allowEmulatorUserAgentInfo = allowEmulatorUserAgentInfo;
        return this;
    }

    public ProfileBuilder fixBackgroundColor(boolean fixBackgroundColor) {
        this.fixBackgroundColor = fixBackgroundColor;
        return this;
    }

    public ProfileBuilder fixLocalFileScheme(boolean fixLocalFileScheme) {
        this.fixLocalFileScheme = fixLocalFileScheme;
        return this;
    }

    public ProfileBuilder fixAjax(boolean fixAjax) {
        this.fixAjax = fixAjax;
        return this;
    }

    public ProfileBuilder useCustomUserAgent(boolean useCustomUserAgent) {
        this.useCustomUserAgent = useCustomUserAgent;
        return this;
    }

    public ProfileBuilder customUserAgent(String customUserAgent) {
        this.customUserAgent = customUserAgent;
        return this;
    }

    public ProfileBuilder externalPlayerSendEventKey(boolean externalPlayerSendEventKey) {
        this.externalPlayerSendEventKey = externalPlayerSendEventKey;
        return this;
    }

    public ProfileBuilder externalPlayerSendBackKey(boolean externalPlayerSendBackKey) {
        this.externalPlayerSendBackKey = externalPlayerSendBackKey;
        return this;
    }

    public ProfileBuilder externalPlayerSendExitKey(boolean externalPlayerSendExitKey) {
        this.externalPlayerSendExitKey = externalPlayerSendExitKey;
        return this;
    }

    public ProfileBuilder externalPlayerSendOkKey(boolean externalPlayerSendOkKey) {
        this.externalPlayerSendOkKey = externalPlayerSendOkKey;
        return this;
    }

    public ProfileBuilder applyCssPatches(String applyCssPatches) {
        this.applyCssPatches = applyCssPatches;
        return this;
    }

    public ProfileBuilder createdByUser(boolean createdByUser) {
        this.createdByUser = createdByUser;
        return this;
    }

    public ProfileBuilder enableMinistraCompatibility(boolean enableMinistraCompatibility) {
        this.enableMinistraCompatibility = enableMinistraCompatibility;
        return this;
    }

    public ProfileBuilder useBrowserForwarding(boolean useBrowserForwarding) {
        this.useBrowserForwarding = useBrowserForwarding;
        return this;
    }

    /**
     * Creates a new Profile on each call and copies each of the 51 fields through its matching
     * setter, in field declaration order. The builder is not reset, so calling build twice gives
     * two separate Profile objects with the same values. For example,
     * name("A").httpProxyPort(8080).build() gives name "A" and port 8080, with id 0, null strings
     * and false flags. Reassigning a builder field later does not change the values already passed
     * to an earlier Profile's setters.
     */
    public Profile build() {
        Profile profile = new Profile();
        // id is copied like any other field. The builder assigns no id itself, so an unset builder
        // hands 0 to the Profile.
        profile.setId(id);
        profile.setUuid(uuid);
        profile.setName(name);
        profile.setStbModel(stbModel);
        profile.setPortalUrl(portalUrl);
        profile.setInternalPortal(internalPortal);
        profile.setDisplayResolution(displayResolution);
        profile.setVideoResolution(videoResolution);
        profile.setMacAddress(macAddress);
        profile.setSerialNumber(serialNumber);
        profile.setUserAgent(userAgent);
        profile.setLanguage(language);
        profile.setDeviceId(deviceId);
        profile.setUseMacBasedDeviceId(useMacBasedDeviceId);
        profile.setMacSeedNetInterface(macSeedNetInterface);
        profile.setDeviceIdSeed(deviceIdSeed);
        profile.setSendDeviceId(sendDeviceId);
        profile.setDeviceId2(deviceId2);
        profile.setUseCustomDeviceId2(useCustomDeviceId2);
        profile.setDeviceSignature(deviceSignature);
        profile.setTimezone(timezone);
        profile.setFirmware(firmware);
        profile.setMediaPlayer(mediaPlayer);
        profile.setFirmwarePlayerEngineVer(firmwarePlayerEngineVer);
        profile.setFirmwareJsApiVer(firmwareJsApiVer);
        profile.setFirmwareStbApiVer(firmwareStbApiVer);
        profile.setFirmwareImageVersion(firmwareImageVersion);
        profile.setFirmwareImageDescription(firmwareImageDescription);
        profile.setFirmwareImageDate(firmwareImageDate);
        profile.setHardwareVendor(hardwareVendor);
        profile.setHardwareVersion(hardwareVersion);
        profile.setUdpxyEnabled(udpxyEnabled);
        profile.setUdpxyUrl(udpxyUrl);
        profile.setOverwriteStreamProtocol(overwriteStreamProtocol);
        profile.setUseHttpProxy(useHttpProxy);
        profile.setHttpProxyHost(httpProxyHost);
        profile.setHttpProxyPort(httpProxyPort);
        profile.setAllowEmulatorUserAgentInfo(allowEmulatorUserAgentInfo);
        profile.setFixBackgroundColor(fixBackgroundColor);
        profile.setFixLocalFileScheme(fixLocalFileScheme);
        profile.setFixAjax(fixAjax);
        profile.setUseCustomUserAgent(useCustomUserAgent);
        profile.setCustomUserAgent(customUserAgent);
        profile.setExternalPlayerSendEventKey(externalPlayerSendEventKey);
        profile.setExternalPlayerSendBackKey(externalPlayerSendBackKey);
        profile.setExternalPlayerSendExitKey(externalPlayerSendExitKey);
        profile.setExternalPlayerSendOkKey(externalPlayerSendOkKey);
        profile.setApplyCssPatches(applyCssPatches);
        profile.setCreatedByUser(createdByUser);
        profile.setEnableMinistraCompatibility(enableMinistraCompatibility);
        // The last copied field; the Profile goes back fully populated from the builder's current
        // state, with nothing validated beforehand.
        profile.setUseBrowserForwarding(useBrowserForwarding);
        return profile;
    }
}
