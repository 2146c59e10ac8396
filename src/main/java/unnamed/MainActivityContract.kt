package unnamed

/**
 * The main screen as the app component knows it: the portal browser and players' host activity
 * (com.telvovia.stbemu.activities.MainActivity).
 */
interface MainActivityContract
