package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Receives HDMI plug, screen on/off and dream broadcasts (MainActivity registers it) and turns
 * them into the display state of [connection].
 */
class HdmiReceiver : BroadcastReceiver(), HdmiController {
    override val connection = HdmiConnection()

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action ?: return
        val connected = when (action) {
            ACTION_HDMI_PLUGGED -> intent.getBooleanExtra(EXTRA_HDMI_PLUGGED_STATE, true)
            Intent.ACTION_SCREEN_ON, Intent.ACTION_DREAMING_STOPPED -> true
            Intent.ACTION_SCREEN_OFF, Intent.ACTION_DREAMING_STARTED -> false
            else -> return
        }
        AppLogger.forest.d("%s -> display connected: %s", action, connected)
        connection.events.value = connected
    }

    companion object {
        const val ACTION_HDMI_PLUGGED = "android.intent.action.HDMI_PLUGGED"
        const val EXTRA_HDMI_PLUGGED_STATE = "state"
    }
}
