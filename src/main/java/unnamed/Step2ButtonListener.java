package unnamed;

import android.view.View;

/**
 * Buttons of the wizard's step 2: 0 goes on to the next step, 1 goes back.
 */
public final class Step2ButtonListener implements View.OnClickListener {
    public final ProfileWizardStepFragment step;
    public final int kind;

    public Step2ButtonListener(ProfileWizardStepFragment step, int kind) {
        this.step = step;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            step.proceed();
        } else {
            step.goBack();
        }
    }
}
