package unnamed;

/**
 * A move of the profile wizard to another step, named by its action id (R.id.action_*).
 */
public final class NavigationAction {
    public final int actionId;

    public NavigationAction(int actionId) {
        this.actionId = actionId;
    }
}
