package unnamed;

/** What the per-screen injectors take their dependencies from: the app component. */
public interface ScreenHost {
}
