/*
 * Declares a single callback that takes a key event and returns a boolean result.
 */
package unnamed;

import android.view.KeyEvent;

public interface KeyHandler {
    boolean handleKeyEvent(KeyEvent keyEvent);
}
