package unnamed;

import android.content.Intent;
import android.view.View;

import com.telvovia.stbemu.activities.AppSettings;
import com.telvovia.stbemu.activities.FirstStartDialogActivity;
import com.telvovia.stbemu.wizards.CreateProfileWizardActivity;

/**
 * The first-start dialog's buttons, chosen by kind: 0 creates a profile (the profile wizard),
 * 1 opens the settings, 2 closes the dialog. Each closes the dialog.
 */
public final class FirstStartClickListener implements View.OnClickListener {
    public final FirstStartDialogActivity activity;
    public final int kind;

    public FirstStartClickListener(FirstStartDialogActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                activity.startActivity(new Intent(activity, CreateProfileWizardActivity.class));
                break;
            case 1:
                activity.startActivity(new Intent(activity, AppSettings.class));
                break;
            default:
                break;
        }
        activity.finish();
    }
}
