package unnamed;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.telvovia.stb.emu.pro.R;

/**
 * Binding of wizard_buttons, the Back and Next buttons included in each wizard step.
 */
public class WizardButtonsBinding extends ViewDataBinding {
    public final Button backButton;
    public final Button nextButton;

    public WizardButtonsBinding(View root) {
        super(null, root, 0);
        backButton = root.findViewById(R.id.back_button);
        nextButton = root.findViewById(R.id.next_button);
        setRootTag(root);
    }
}
