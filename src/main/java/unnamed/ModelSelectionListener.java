package unnamed;

import android.view.View;
import android.widget.AdapterView;

/**
 * Kind 4: a model picked in the wizard's spinner updates the step's next button.
 */
public final class ModelSelectionListener implements AdapterView.OnItemSelectedListener {
    public final ProfileWizardStepFragment step;
    public final int kind;

    public ModelSelectionListener(ProfileWizardStepFragment step, int kind) {
        this.step = step;
        this.kind = kind;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        step.updateNextButton();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
