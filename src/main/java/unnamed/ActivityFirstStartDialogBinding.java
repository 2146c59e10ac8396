/*
 * Looks up the first-start dialog's three buttons once from an inflated root and keeps them as
 * fields.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.telvovia.stb.emu.pro.R;

/**
 * Binding of activity_first_start_dialog: the dialog's three buttons.
 */
public class ActivityFirstStartDialogBinding extends ViewDataBinding {
    public final Button primaryButton;
    public final Button secondaryButton;
    public final Button tertiaryButton;

    public ActivityFirstStartDialogBinding(View root) {
        // Passes no binding component and zero observed fields, because there are no variables to
        // watch.
        super(null, root, 0);
        // findViewById returns null when the layout lacks an id, and the field is then null.
        primaryButton = root.findViewById(R.id.primary_button);
        secondaryButton = root.findViewById(R.id.secondary_button);
        tertiaryButton = root.findViewById(R.id.tertiary_button);
        // Tags the root so that DataBindingUtil.getBinding(root) returns this object.
        setRootTag(root);
    }
}
