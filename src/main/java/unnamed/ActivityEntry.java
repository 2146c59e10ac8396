package unnamed;

/** A registered player engine: its id, its display name and the class that implements it. */
public final class ActivityEntry {
    public final String id;
    public final int nameRes;
    public final String playerName;
    public final Class<? extends Player> playerClass;

    public ActivityEntry(String id, int nameRes, String playerName, Class<? extends Player> playerClass) {
        this.id = id;
        this.nameRes = nameRes;
        this.playerName = playerName;
        this.playerClass = playerClass;
    }

    @Override
    public String toString() {
        return "ActivityEntry(" + id + ", " + playerName + ", " + playerClass.getSimpleName() + ")";
    }
}
