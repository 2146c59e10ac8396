/*
 * Copies locale settings between Android Configuration objects and converts between the platform
 * LocaleList and LocaleListCompat by round-tripping through a language-tag string. updateLocales
 * fills a delta configuration only when the locale list changes.
 */
package unnamed;

import androidx.core.os.LocaleListCompat;
import androidx.core.util.ObjectsCompat;

import android.content.res.Configuration;
import android.os.LocaleList;

public abstract class AppLocales {
    public static void updateLocales(Configuration current, Configuration updated, Configuration delta) {
        LocaleList currentLocales = current.getLocales();
        LocaleList updatedLocales = updated.getLocales();
        // If the lists are equal, delta is left untouched, so it carries locales only on a real
        // change.
        if (ObjectsCompat.equals(updatedLocales, currentLocales)) {
            return;
        }
        delta.setLocales(updatedLocales);
        // The legacy single-locale field is copied too, so it matches the list just set.
        delta.locale = updated.locale;
    }

    public static LocaleListCompat fromConfiguration(Configuration configuration) {
        return LocaleListCompat.forLanguageTags(configuration.getLocales().toLanguageTags());
    }

    public static void setDefaultLocales(LocaleListCompat localeListCompat) {
        LocaleList.setDefault(LocaleList.forLanguageTags(localeListCompat.toLanguageTags()));
    }

    public static void setConfigurationLocales(Configuration configuration, LocaleListCompat localeListCompat) {
        configuration.setLocales(LocaleList.forLanguageTags(localeListCompat.toLanguageTags()));
    }
}
