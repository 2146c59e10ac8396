package unnamed;

import java.util.HashMap;
import java.util.Locale;

/**
 * Locales by language code: the two-letter and the three-letter ISO codes ("en", "eng"), and the
 * bibliographic ones that streams and portals also give ("ger" beside "deu").
 */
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
        String[] bibliographic = "alb sq arm hy baq eu bur my chi zh cze cs dut nl fre fr geo ka ger de gre el ice is mac mk mao mi may ms per fa rum ro slo sk tib bo wel cy".split(" ");
        for (int i = 0; i < bibliographic.length; i += 2) {
            LOCALES.put(bibliographic[i], new Locale(bibliographic[i + 1]));
        }
    }

    private LanguageMaps() {
    }
}
