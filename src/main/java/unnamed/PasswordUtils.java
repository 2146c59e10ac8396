package unnamed;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.telvovia.stb.emu.pro.R;

import kotlin.jvm.functions.Function0;

/** Guards settings screens with the settings password. */
public final class PasswordUtils {
    public final SettingsRepositoryImpl settingsRepository;

    public PasswordUtils(SettingsRepositoryImpl settingsRepository) {
        this.settingsRepository = settingsRepository;
    }

    /** True when the text is the settings password. */
    public boolean check(String password) {
        return settingsRepository.settings.getSettingsPassword().equals(password);
    }

    /**
     * Runs the action at once when the settings are not password protected; else asks for the
     * password and runs it only when the right one is given.
     */
    public void handle(Context context, boolean passwordProtected, Function0<?> action) {
        if (!passwordProtected) {
            action.invoke();
            return;
        }
        EditText input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        new AlertDialog.Builder(context)
                .setTitle(R.string.settings_password_title)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (check(input.getText().toString())) {
                        action.invoke();
                    } else {
                        Toast.makeText(context, R.string.settings_password_wrong, Toast.LENGTH_SHORT).show();
                    }
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }
}
