/*
 * Holds the views of the host-not-found dialog layout and the model they show, as a data binding.
 * A subclass hands in the views found in the layout through the constructor, while viewModel
 * starts unset and is left for the caller to assign.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/** Binding of activity_web_host_not_found_dialog (see WebHostNotFoundDialogBinding). */
public abstract class HostNotFoundDialogBinding extends ViewDataBinding {
    public final TextView messageText;
    public final TextView urlText;
    public final EditText urlInput;
    public final Button exitButton;
    public final Button retryButton;
    public final Button changeUrlButton;
    public HostNotFoundViewModel viewModel;

    protected HostNotFoundDialogBinding(Object bindingComponent, View root, TextView messageText, TextView urlText,
                                        EditText urlInput, Button exitButton, Button retryButton, Button changeUrlButton) {
        // The 1 is ViewDataBinding's local field count, the number of observed fields it keeps
        // slots for.
        super(bindingComponent, root, 1);
        this.messageText = messageText;
        this.urlText = urlText;
        this.urlInput = urlInput;
        this.exitButton = exitButton;
        this.retryButton = retryButton;
        this.changeUrlButton = changeUrlButton;
    }
}
