package unnamed

/**
 * Finds a profile's firmware in the device repository: the firmware of the profile's STB model
 * that the profile names, else the model's first one.
 */
class DeviceFirmwareRegistrar(private val devices: DeviceRepositoryImpl) : FirmwareRegistrar {
    override fun firmwareFor(profile: Profile): Firmware {
        val modelId = profile.modelId
        return devices.findFirmware(modelId, profile.firmware).orElseGet {
            AppLogger.forest.w("Firmware %s of %s not found", profile.firmware, modelId)
            devices.firmwares.first { (it as FirmwareInfo).modelId == modelId }
        }
    }
}
