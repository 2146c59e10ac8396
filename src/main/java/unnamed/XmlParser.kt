package unnamed

import org.jupnp.DefaultUpnpServiceConfiguration
import org.jupnp.binding.xml.RecoveringUDA10DeviceDescriptorBinderImpl
import org.jupnp.binding.xml.UDA10ServiceDescriptorBinderSAXImpl

/**
 * UPnP configuration of the Android service: stream server on the given port (0 = any free one),
 * descriptors read with the SAX service binder (through the xmlpull SAX2 driver that
 * AndroidUpnpServiceImpl selects) and the recovering device binder.
 */
class XmlParser(streamListenPort: Int) : DefaultUpnpServiceConfiguration(streamListenPort) {
    override fun createServiceDescriptorBinderUDA10() = UDA10ServiceDescriptorBinderSAXImpl()

    override fun createDeviceDescriptorBinderUDA10() = RecoveringUDA10DeviceDescriptorBinderImpl()

    override fun getRegistryMaintenanceIntervalMillis() = 3000
}
