package unnamed

import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** What a remote needs to find this box: its name and where the key listener is. */
class DeviceInfo(@JvmField val name: String, @JvmField val address: String, @JvmField val port: Int, @JvmField val sequence: Int) {
    fun toJson(): String = buildJsonObject {
        put("msgType", "deviceInfo")
        put("name", name)
        put("address", address)
        put("port", port)
        put("seq", sequence)
    }.toString()
}
