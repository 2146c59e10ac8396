package unnamed

/** A primary mouse click on the screen presses OK on the active portal's input handler. */
object MouseClickAction : (Any?) -> Unit {
    override fun invoke(inputHandler: Any?) {
        (inputHandler as InputHandler).sendKey(RemoteKey.BTN_OK)
    }
}
