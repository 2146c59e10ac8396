package unnamed

/** Shows and hides the main screen's overlays (see GuiManagerImpl). */
interface GuiManager
