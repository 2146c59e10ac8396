package unnamed

import com.telvovia.stbemu.activities.MainActivity

/** Posted by MainActivity.onResume: lets the remote control run again, which onPause paused. */
class ResumeTask(private val activity: MainActivity, private val kind: Int) : Runnable {
    override fun run() {
        (activity.remoteControlManagerLazy.get() as RemoteControlManager).resume()
    }
}
