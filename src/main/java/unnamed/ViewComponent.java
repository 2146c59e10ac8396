package unnamed;

/**
 * A view that serves as a component of a screen.
 */
public interface ViewComponent {
}
