/*
 * A list item contract exposing enabled and hidden flags, an index and a title.
 */
package unnamed;

public interface ItemInfo extends ListItem {
    boolean isEnabled();

    int getIndex();

    boolean isHidden();

    String getTitle();
}
