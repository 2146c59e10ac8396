package unnamed;

/** Companion of AspectRatioActionProvider; it holds nothing of its own. */
public final class AspectRatioCompanion {
}
