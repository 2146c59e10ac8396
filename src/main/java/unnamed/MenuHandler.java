package unnamed;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

/**
 * Handles the toolbar menu of the main screen. Its entries open submenus that their action
 * providers fill, so a click is left to the menu.
 */
public interface MenuHandler extends Toolbar.OnMenuItemClickListener {
    @Override
    default boolean onMenuItemClick(MenuItem item) {
        AppLogger.forest.d("menu item %s", item);
        return false;
    }
}
