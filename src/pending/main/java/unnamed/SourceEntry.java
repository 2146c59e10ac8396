package unnamed;

import android.net.Uri;

/**
 * Holds a Uri, its media3 b value and a plugin string. All fields are final.
 */
public final class SourceEntry {
    public final Uri source;
    public final androidx.media3.common.b player;
    public final String plugin;

    public SourceEntry(Uri uri, androidx.media3.common.b bVar, String str) {
        this.source = uri;
        this.player = bVar;
        this.plugin = str;
    }
}
