package unnamed;

/** A screen part that redraws its lists; true redraws them from scratch. */
public interface ListUpdater {
    void update(boolean refresh);
}
