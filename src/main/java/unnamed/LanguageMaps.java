package unnamed;

import java.util.HashMap;
import java.util.Locale;

/** Locales by language code, both the two-letter and the three-letter ISO codes ("en", "eng"). */
public final class LanguageMaps {
    public static final HashMap<String, Locale> LOCALES = new HashMap<>();

    static {
        for (String language : Locale.getISOLanguages()) {
            Locale locale = new Locale(language);
            LOCALES.put(language, locale);
            try {
                LOCALES.put(locale.getISO3Language(), locale);
            } catch (java.util.MissingResourceException e) {
                // a language without a three-letter code is found by its two letters only
            }
        }
    }

    private LanguageMaps() {
    }
}
