package unnamed

/** On entering picture-in-picture the player goes full screen. */
object ActivateFullscreenAction : (Any?) -> Unit {
    override fun invoke(player: Any?) {
        (player as Player).isFullScreen = true
    }
}
