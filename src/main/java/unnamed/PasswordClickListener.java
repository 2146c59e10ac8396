/*
 * When the prompt's Ok is clicked, reads the typed text and compares it with the stored settings
 * password through PasswordUtils.check.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.telvovia.stb.emu.pro.R;

import kotlin.jvm.functions.Function0;

/** The Ok of the settings-password prompt: runs the action only when the settings password is given. */
public final class PasswordClickListener implements DialogInterface.OnClickListener {
    public final EditText editText;
    public final PasswordUtils passwordPrompt;
    public final Function0<?> action;
    public final Context context;

    public PasswordClickListener(EditText editText, PasswordUtils passwordPrompt, Function0<?> action, Context context) {
        this.editText = editText;
        this.passwordPrompt = passwordPrompt;
        this.action = action;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // check is an exact, case-sensitive equals, so surrounding spaces in the field make the
        // match fail.
        if (passwordPrompt.check(editText.getText().toString())) {
            action.invoke();
        } else {
            // A wrong password only shows a short toast; the action is not run.
            Toast.makeText(context, R.string.settings_password_wrong, Toast.LENGTH_SHORT).show();
        }
    }
}
