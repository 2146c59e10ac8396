/*
 * Immutable holder that pairs a media Uri with a Media3 Format and a plugin string, all fixed at
 * construction.
 */
package unnamed;

import androidx.media3.common.Format;

import android.net.Uri;

public final class SourceEntry {
    public final Uri source;
    public final Format player;
    public final String plugin;

    public SourceEntry(Uri uri, Format bVar, String str) {
        this.source = uri;
        this.player = bVar;
        this.plugin = str;
    }
}
