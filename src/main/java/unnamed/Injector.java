package unnamed;

/** Fills an object's dependencies from the app component. */
public interface Injector {
    void inject(Object instance);
}
