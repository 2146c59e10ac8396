/*
 * Produces the width part of the profile's display resolution setting, which is read again on each
 * invoke. The value "tvsystem_res" is returned unchanged. Any other value is split on "x",
 * trailing empty parts are dropped, and the first part is returned.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;

import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;

public final class ResolutionWidthProvider extends Lambda implements Function0 {

    final SettingsInitializer settingsInitializer;

    public ResolutionWidthProvider(SettingsInitializer initializer) {
        super(0);
        this.settingsInitializer = initializer;
    }

    @Override
    public final Object invoke() {
        Regex regex;
        String displayResolution = this.settingsInitializer.profile.getDisplayResolution();
        if (!Intrinsics.areEqual("tvsystem_res", displayResolution)) {
            regex = new Regex("x");
            // Kotlin's Regex.split with limit 0 keeps empty parts, so "1920x1080x" yields ["1920",
            // "1080", ""].
            Object lastNonEmptyOrNull = regex.split(displayResolution, 0);
            // drop trailing empty parts
            if (!((Collection) lastNonEmptyOrNull).isEmpty()) {
                ListIterator listIterator = ((List) lastNonEmptyOrNull).listIterator(((Collection) lastNonEmptyOrNull).size());
                while (true) {
                    if (!listIterator.hasPrevious()) {
                        lastNonEmptyOrNull = CollectionsKt.emptyList();
                        break;
                    }
                    String value = (String) listIterator.previous();
                    if (value.length() != 0) {
                        // previous() has just stepped back over the last non-empty part, so
                        // nextIndex() is that part's index and taking nextIndex() + 1 keeps
                        // everything up to it; for ["1920", "1080", ""] the index is 1 and take(2)
                        // keeps two parts.
                        lastNonEmptyOrNull = CollectionsKt.take((Iterable) lastNonEmptyOrNull, listIterator.nextIndex() + 1);
                        break;
                    }
                }
            }
            // Element 0 is the width, so "1920x1080" gives "1920". At least one non-empty part is
            // needed; with none the array is empty and reading element 0 throws
            // ArrayIndexOutOfBoundsException.
            displayResolution = ((String[]) ((Collection) lastNonEmptyOrNull).toArray(new String[0]))[0];
        }
        return displayResolution;
    }
}
