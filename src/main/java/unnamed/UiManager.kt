package unnamed

/** Reaches the main screen's player and browser (see UiManagerImpl). */
interface UiManager
