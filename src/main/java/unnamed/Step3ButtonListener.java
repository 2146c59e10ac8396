package unnamed;

import android.view.View;

/**
 * Buttons of the wizard's last step: 0 saves the profile, 1 goes back.
 */
public final class Step3ButtonListener implements View.OnClickListener {
    public final ProfileWizardStepFragment step;
    public final int kind;

    public Step3ButtonListener(ProfileWizardStepFragment step, int kind) {
        this.step = step;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            step.saveProfile();
        } else {
            step.goBack();
        }
    }
}
