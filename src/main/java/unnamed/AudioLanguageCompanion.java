package unnamed;

/** The companion of its action provider; it holds nothing. */
public final class AudioLanguageCompanion {
}
