/*
 * Looks up step 1's views by id once, in the constructor, and keeps them as final fields; the
 * nested wizard buttons get their own binding, which is linked back to this one.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.databinding.ViewDataBinding;

import com.telvovia.stb.emu.pro.R;

/**
 * Binding of fragment_create_profile_step1: name, portal URL, STB model and the wizard buttons.
 */
public abstract class FragmentCreateProfileStep1Binding extends ViewDataBinding {
    public final WizardButtonsBinding wizardButtons;
    public final EditText profileNameInput;
    public final EditText portalUrlInput;
    public final Spinner stbModelSpinner;

    protected FragmentCreateProfileStep1Binding(View root) {
        // No data binding component and no observed fields are handed to the base binding.
        super(null, root, 0);
        wizardButtons = new WizardButtonsBinding(root.findViewById(R.id.wizard_buttons));
        wizardButtons.containingBinding = this;
        profileNameInput = root.findViewById(R.id.profile_name_input);
        portalUrlInput = root.findViewById(R.id.portal_url_input);
        stbModelSpinner = root.findViewById(R.id.stb_model_spinner);
    }
}
