package unnamed

import android.app.Activity
import android.content.Context
import android.util.SparseArray
import android.view.KeyEvent
import kotlin.concurrent.thread

/**
 * The remote control input of a portal window. A key goes by the key map of its input device, then
 * by the preset map, then by the keys that every STB remote has ([handledKeys]); what it stands for
 * reaches the page through PortalWebView.sendRemoteCode (stb_injector.fireEvent of raw/api.js) or
 * runs as an app action. A key that has a long-press binding waits for its release or its long
 * press to decide.
 */
class DefaultInputHandler(private val webView: PortalWebView) : InputHandler {

    val context: Context
        get() = webView.context

    @JvmField
    val deviceMaps = DeviceKeyMaps()

    /** Keys whose long press has been taken since they went down. */
    private val longPressed = HashSet<Int>()

    /** Loads the key maps: the preset one and the stored remote controls. Reads the database. */
    fun start() {
        val entries = ArrayList<RemoteControlEntry>()
        @Suppress("UNCHECKED_CAST")
        entries.addAll(SwitchSupplier(8).get() as List<RemoteControlEntry>)
        try {
            entries.addAll((ComponentHolder.component.remoteControlRepositoryProvider.get() as RemoteControlRepository).entries)
        } catch (e: RuntimeException) {
            AppLogger.forest.e(e, "Cannot load the remote controls")
        }
        val maps = HashMap<String, KeyMapping>()
        for (entry in entries) {
            maps[entry.remoteControl.name] = KeyMapping(entry.keys)
        }
        synchronized(deviceMaps) {
            deviceMaps.mappings.clear()
            deviceMaps.mappings.putAll(maps)
        }
        AppLogger.forest.d("Key maps: %s", maps.keys)
    }

    /** Forgets pending long presses and loads the key maps again, as after a key map changed. */
    fun reset() {
        synchronized(longPressed) { longPressed.clear() }
        thread(name = "key maps") { start() }
    }

    /**
     * Handles a key of the remote control; [action] is KeyEvent.ACTION_DOWN, ACTION_UP or, for a
     * long press, ACTION_MULTIPLE. Returns whether the key was taken.
     */
    fun handleKey(keyCode: Int, event: KeyEvent, action: Int): Boolean {
        val maps = mapsFor(event)
        val hasLongPress = maps.any { it.hasLongPress(keyCode) }
        return when (action) {
            KeyEvent.ACTION_DOWN -> {
                if (event.repeatCount == 0) {
                    synchronized(longPressed) { longPressed.remove(keyCode) }
                }
                if (hasLongPress) {
                    true
                } else {
                    perform(shortPress(maps, keyCode))
                }
            }
            KeyEvent.ACTION_MULTIPLE -> {
                val name = maps.firstNotNullOfOrNull { it.action(KeyMapping.KIND_LONG_PRESS, keyCode) }
                if (name == null) {
                    false
                } else {
                    synchronized(longPressed) { longPressed.add(keyCode) }
                    perform(name)
                }
            }
            else -> {
                if (!hasLongPress) {
                    // Sent when it went down.
                    shortPress(maps, keyCode) != null
                } else if (synchronized(longPressed) { longPressed.remove(keyCode) }) {
                    true
                } else {
                    perform(shortPress(maps, keyCode))
                    true
                }
            }
        }
    }

    /** Sends the key to the page, or runs the app action. */
    fun sendRemoteKey(code: RemoteCode) {
        AppLogger.forest.d("send key %s", code.keyName)
        when (code) {
            is RemoteKey -> webView.sendRemoteCode(code)
            AppAction.APP_ACTION_APP_EXIT -> (context as? Activity)?.finish()
            else -> AppLogger.forest.w("Unknown remote code %s", code)
        }
    }

    override fun sendKey(key: RemoteCode) {
        sendRemoteKey(key)
    }

    private fun mapsFor(event: KeyEvent): List<KeyMapping> {
        val device = event.device?.name ?: ""
        return synchronized(deviceMaps) {
            listOfNotNull(deviceMaps.mappings[device], deviceMaps.mappings[PRESET])
        }
    }

    private fun shortPress(maps: List<KeyMapping>, keyCode: Int): String? =
        maps.firstNotNullOfOrNull { it.action(KeyMapping.KIND_PRESS, keyCode) }
            ?: handledKeys.get(keyCode)?.keyName

    private fun perform(name: String?): Boolean {
        val code = name?.let { codeOf(it) } ?: return false
        sendRemoteKey(code)
        return true
    }

    companion object {
        /** The name of the key map that every input device uses. */
        const val PRESET = "-preset-"

        /** Android keys that stand for the same key on every STB remote. */
        @JvmField
        val handledKeys = SparseArray<RemoteKey>()

        @JvmField
        val keyCodes: SparseArray<RemoteKey> = handledKeys

        init {
            val keys = mapOf(
                KeyEvent.KEYCODE_DPAD_LEFT to RemoteKey.BTN_LEFT,
                KeyEvent.KEYCODE_DPAD_UP to RemoteKey.BTN_UP,
                KeyEvent.KEYCODE_DPAD_RIGHT to RemoteKey.BTN_RIGHT,
                KeyEvent.KEYCODE_DPAD_DOWN to RemoteKey.BTN_DOWN,
                KeyEvent.KEYCODE_DPAD_CENTER to RemoteKey.BTN_OK,
                KeyEvent.KEYCODE_ENTER to RemoteKey.BTN_OK,
                KeyEvent.KEYCODE_DEL to RemoteKey.BTN_BACK,
                KeyEvent.KEYCODE_ESCAPE to RemoteKey.BTN_EXIT,
                KeyEvent.KEYCODE_PAGE_UP to RemoteKey.BTN_PG_UP,
                KeyEvent.KEYCODE_PAGE_DOWN to RemoteKey.BTN_PG_DOWN,
                KeyEvent.KEYCODE_MEDIA_FAST_FORWARD to RemoteKey.BTN_VIDEO_FORWARD,
                KeyEvent.KEYCODE_MEDIA_REWIND to RemoteKey.BTN_VIDEO_REWIND,
                KeyEvent.KEYCODE_MEDIA_STOP to RemoteKey.BTN_VIDEO_STOP,
                KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE to RemoteKey.BTN_VIDEO_PLAY_PAUSE,
                KeyEvent.KEYCODE_MEDIA_NEXT to RemoteKey.BTN_VIDEO_NEXT,
                KeyEvent.KEYCODE_MEDIA_PREVIOUS to RemoteKey.BTN_VIDEO_PREVIOUS,
                KeyEvent.KEYCODE_CHANNEL_UP to RemoteKey.BTN_CHANNEL_PLUS,
                KeyEvent.KEYCODE_CHANNEL_DOWN to RemoteKey.BTN_CHANNEL_MINUS,
                KeyEvent.KEYCODE_PROG_RED to RemoteKey.BTN_RED,
                KeyEvent.KEYCODE_PROG_GREEN to RemoteKey.BTN_GREEN,
                KeyEvent.KEYCODE_PROG_YELLOW to RemoteKey.BTN_YELLOW,
                KeyEvent.KEYCODE_PROG_BLUE to RemoteKey.BTN_BLUE,
                KeyEvent.KEYCODE_INFO to RemoteKey.BTN_INFO,
                KeyEvent.KEYCODE_GUIDE to RemoteKey.BTN_EPG,
                KeyEvent.KEYCODE_TV to RemoteKey.BTN_TV,
            )
            for ((keyCode, key) in keys) {
                handledKeys.put(keyCode, key)
            }
            val digits = arrayOf(
                RemoteKey.BTN_KEYPAD_0, RemoteKey.BTN_KEYPAD_1, RemoteKey.BTN_KEYPAD_2, RemoteKey.BTN_KEYPAD_3,
                RemoteKey.BTN_KEYPAD_4, RemoteKey.BTN_KEYPAD_5, RemoteKey.BTN_KEYPAD_6, RemoteKey.BTN_KEYPAD_7,
                RemoteKey.BTN_KEYPAD_8, RemoteKey.BTN_KEYPAD_9,
            )
            for (i in digits.indices) {
                handledKeys.put(KeyEvent.KEYCODE_0 + i, digits[i])
            }
        }

        /** A key binding of a preset remote control. */
        @JvmStatic
        fun bindKey(keyCode: Int, code: RemoteCode, longPress: Boolean): RemoteControlKey =
            RemoteControlKey(0L, keyCode, code.keyName, longPress, true, 0L)

        /** The remote key or app action of that name, or null. */
        @JvmStatic
        fun codeOf(name: String): RemoteCode? = KeymapRegistry.find(name)
    }
}
