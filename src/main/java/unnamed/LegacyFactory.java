package unnamed;

/** The object that AppHelper kind 4 creates. */
public final class LegacyFactory {
}
