/*
 * Defines session-stitching measurement flags once, when the class loads, through a single
 * FlagBuilder bound to the measurement package URI; each createFlag call pairs a key with its
 * default value.
 */
package unnamed;

import android.net.Uri;

public final class MeasurementFlags2 implements MeasurementFlagSource {

    public static final Flag sessionStitchingClientDev;
    public static final Flag sessionStitchingFirstOpenFix;
    public static final Flag sessionStitchingEnabled;

    static {
        Uri uri;
        uri = UriProvider.uriFor("com.google.android.gms.measurement");
        FlagBuilder builder = new FlagBuilder(null, uri, "", "", true, false, true, false, null);

        sessionStitchingClientDev = builder.createFlag("measurement.collection.enable_session_stitching_token.client.dev", true);
        sessionStitchingFirstOpenFix = builder.createFlag("measurement.collection.enable_session_stitching_token.first_open_fix", true);
        // Unlike the two flags above, this one defaults to false.
        sessionStitchingEnabled = builder.createFlag("measurement.session_stitching_token_enabled", false);
        builder.createFlag("measurement.link_sst_to_sid", true);
    }
}
