package unnamed;

/** Builds the injector for one injection target. */
public interface ScreenFactory {
    ScreenPresenter create(Object target);
}
