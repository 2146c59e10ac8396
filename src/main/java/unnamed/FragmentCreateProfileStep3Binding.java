/*
 * Binds step 3's layout of wizard buttons alone; the nested buttons binding points back here, and
 * the constructor tags the root view with this binding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telvovia.stb.emu.pro.R;

/**
 * Binding of fragment_create_profile_step3: the wizard buttons.
 */
public class FragmentCreateProfileStep3Binding extends ViewDataBinding {
    public final WizardButtonsBinding wizardButtons;

    public FragmentCreateProfileStep3Binding(View root) {
        super(null, root, 0);
        wizardButtons = new WizardButtonsBinding(root.findViewById(R.id.wizard_buttons));
        wizardButtons.containingBinding = this;
        setRootTag(root);
    }
}
