package unnamed;

/** The layout state that a player keeps between surface changes. */
public interface PlayerStateHolder {
}
