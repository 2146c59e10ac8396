package unnamed;

/**
 * An object of the STB JavaScript API: JsInterfaceInjector adds it to the page under its name and
 * tells it so; the window releases it when it drops its interfaces.
 */
public interface JsInterface {
    default void onInjected() {
    }

    default void release() {
    }
}
