/*
 * Predicate that is true for a TimezoneEntry whose id equals the timezone given at construction.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TimezoneMatcher extends Lambda implements Function1 {
    final String timezone;

    public TimezoneMatcher(String str) {
        super(1);
        this.timezone = str;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        TimezoneEntry it = (TimezoneEntry) obj;
        Intrinsics.checkNotNullParameter(it, "");
        // areEqual is null-safe, so a null timezone matches only entries whose id is null.
        return Boolean.valueOf(Intrinsics.areEqual(it.id, this.timezone));
    }
}
