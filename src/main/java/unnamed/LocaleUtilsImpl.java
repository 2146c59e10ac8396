package unnamed;

import android.content.Context;

import com.telvovia.stbemu.App;

/** Applies the app language (chosen in the settings, set up by App.applyLanguage) to a screen. */
public final class LocaleUtilsImpl {
    public void applyLocale(Context context) {
        App.updateConfiguration(context);
    }
}
