package unnamed

import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface
import org.jupnp.DefaultUpnpServiceConfiguration
import org.jupnp.binding.xml.RecoveringUDA10DeviceDescriptorBinderImpl
import org.jupnp.binding.xml.UDA10ServiceDescriptorBinderSAXImpl
import org.jupnp.transport.impl.NetworkAddressFactoryImpl
import org.jupnp.transport.spi.NetworkAddressFactory

/**
 * UPnP configuration of the Android service: stream server on the given port (0: Jetty takes any
 * free one but jUPnP announces 0, which does for a control point that serves no device),
 * descriptors read with the SAX service binder (through the xmlpull SAX2 driver that
 * AndroidUpnpServiceImpl selects) and the recovering device binder. It skips jUPnP's runtime check,
 * which refuses every runtime that has android.os.Build, so it runs on a device and in the host.
 * The system property upnp.network.interface keeps UPnP to the one interface it names, loopback
 * too (jUPnP otherwise takes every interface but loopback).
 */
class AndroidUpnpServiceConfiguration(streamListenPort: Int) : DefaultUpnpServiceConfiguration(streamListenPort, 0, false) {
    override fun createServiceDescriptorBinderUDA10() = UDA10ServiceDescriptorBinderSAXImpl()

    override fun createDeviceDescriptorBinderUDA10() = RecoveringUDA10DeviceDescriptorBinderImpl()

    override fun getRegistryMaintenanceIntervalMillis() = 3000

    override fun createNetworkAddressFactory(streamListenPort: Int, multicastResponsePort: Int): NetworkAddressFactory =
        if (System.getProperty(INTERFACE) == null) super.createNetworkAddressFactory(streamListenPort, multicastResponsePort)
        else object : NetworkAddressFactoryImpl(streamListenPort, multicastResponsePort) {
            override fun isUsableNetworkInterface(iface: NetworkInterface) = iface.isUp && iface.name == System.getProperty(INTERFACE)

            override fun isUsableAddress(iface: NetworkInterface, address: InetAddress) = address is Inet4Address
        }

    private companion object {
        const val INTERFACE = "upnp.network.interface"
    }
}
