package unnamed;

/**
 * Receives the action button of a screen part (screen buttons, profile host).
 */
public interface ActionListener {
    void onAction();
}
