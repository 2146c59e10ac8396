package unnamed

/** The key maps by input device name; "-preset-" is the map of every device. */
class DeviceKeyMaps {
    @JvmField
    val mappings: HashMap<String, KeyMapping> = HashMap()
}

/**
 * The keys of one remote control: Android key code to what it stands for, on a short press and on
 * a long press.
 */
class KeyMapping(keys: List<RemoteControlKey>) {
    private val shortPress = HashMap<Int, String>()
    private val longPress = HashMap<Int, String>()

    init {
        for (key in keys) {
            (if (key.isLongPress) longPress else shortPress)[key.key] = key.action
        }
    }

    /**
     * Whether this map takes the key: [KIND_PRESS] and [KIND_RELEASE] ask for its short press,
     * [KIND_LONG_PRESS] for its long press.
     */
    fun handle(kind: Int, keyCode: Int): Boolean = action(kind, keyCode) != null

    /** The name of what the key stands for, or null when this map does not bind it. */
    fun action(kind: Int, keyCode: Int): String? =
        if (kind == KIND_LONG_PRESS) longPress[keyCode] else shortPress[keyCode]

    fun hasLongPress(keyCode: Int): Boolean = longPress.containsKey(keyCode)

    companion object {
        const val KIND_PRESS = 0
        const val KIND_RELEASE = 1
        const val KIND_LONG_PRESS = 2
    }
}
