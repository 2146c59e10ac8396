package unnamed;

/**
 * Static holder. isTvDevice caches whether the UI mode is television once BootReceiver has asked
 * the UiModeManager; null means not checked yet.
 */
public class TvDeviceCache {
    public static Boolean isTvDevice;
}
