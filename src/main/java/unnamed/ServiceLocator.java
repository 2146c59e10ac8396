package unnamed;

/** Where App leaves itself and its component for code that has neither. */
public final class ServiceLocator {
    public static AppServices services;

    private ServiceLocator() {
    }
}
