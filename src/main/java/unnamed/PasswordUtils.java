package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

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
     * password on the main thread (TaskRunnable2 kind 20) and runs it only when the right one is given.
     */
    public void handle(Context context, boolean passwordProtected, Function0<?> action) {
        if (!passwordProtected) {
            action.invoke();
            return;
        }
        new Handler(Looper.getMainLooper()).post(new TaskRunnable2(20, context, this, action));
    }
}
