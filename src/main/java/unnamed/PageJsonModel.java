package unnamed;

/** Marks an object that the bridges hand to the page as JSON. */
public interface PageJsonModel {
}
