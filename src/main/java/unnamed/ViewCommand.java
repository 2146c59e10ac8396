package unnamed;

import android.view.View;

/** An action run on a view; true when it handled the view. */
public interface ViewCommand {
    boolean onClick(View view);
}
