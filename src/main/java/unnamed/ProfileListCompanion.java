package unnamed;

/** Companion of ProfileListActionProvider; it holds nothing of its own. */
public final class ProfileListCompanion {
}
