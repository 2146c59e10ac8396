/*
 * Saves the first two languages of a list under a primary and a secondary key; a missing or null
 * entry is saved as an empty string, so ["en"] saves "en" and "".
 */
package unnamed;

import java.util.List;

final class LanguagePair {
    private LanguagePair() {
    }

    static void save(ConfigAccessor accessor, List<String> languages, String primaryKey, String secondaryKey) {
        String primary = languages.size() > 0 && languages.get(0) != null ? languages.get(0) : "";
        String secondary = languages.size() > 1 && languages.get(1) != null ? languages.get(1) : "";
        accessor.save(primary, primaryKey);
        accessor.save(secondary, secondaryKey);
    }
}
