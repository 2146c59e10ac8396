package unnamed

/** One overlay of the main screen, shown by GuiManagerImpl in its overlay container. */
interface Overlay {
    /** Puts the overlay's content into the GUI manager's overlay container. */
    fun attach(guiManager: GuiManagerImpl)

    /** Takes the overlay's content out of the container again. */
    fun detach(guiManager: GuiManagerImpl)
}
