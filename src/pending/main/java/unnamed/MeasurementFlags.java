/*
 * Declares one static boolean flag, defaulting to false, built against the measurement package's
 * URI.
 */
package unnamed;

import android.net.Uri;

public final class MeasurementFlags implements FlagsProvider {
    public static final FlagValue integrationFlags;

    static {
        Uri uri = PackageUris.forPackage("com.google.android.gms.measurement");
        integrationFlags = new FlagBuilder(null, uri, "", "", true, false, true, false, null).addBooleanFlag("measurement.integration.disable_firebase_instance_id", false);
    }
}
