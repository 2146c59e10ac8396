package unnamed

/** Takes the remote control's input for a portal window. */
interface InputHandler {
    /** Sends a key (or app action) as the remote control would. */
    fun sendKey(key: RemoteCode)
}
