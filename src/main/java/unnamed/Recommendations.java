package unnamed;

/**
 * Android TV recommendation cards. BootReceiver schedules their refresh through the implementation,
 * RecommendationsImpl.
 */
public interface Recommendations {
}
