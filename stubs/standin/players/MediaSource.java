// Part of the native players' stand-ins (IJK, libVLC, libmpv): opens a media source as those players do
// before they play it, on a thread of its own, and tells the player on its looper whether it opened. A local
// file (a path or a file: URI) opens when it can be read; an HTTP(S) URL when its server answers a 2xx status.
// Other schemes (udp, rtp, rtsp, ...) are taken as they are: nothing here speaks them.
package standin.players;

import android.net.Uri;
import android.os.Handler;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.function.Consumer;

public final class MediaSource {
    private static final int TIMEOUT_MS = 10_000;

    private MediaSource() {
    }

    /** Opens location on a thread of its own, then hands whether it opened to then on handler's looper. */
    public static void open(String location, Handler handler, Consumer<Boolean> then) {
        Thread opener = new Thread(() -> {
            boolean opened = opens(location);
            handler.post(() -> then.accept(opened));
        }, "media-open");
        opener.setDaemon(true);
        opener.start();
    }

    private static boolean opens(String location) {
        String scheme = location.contains(":") ? location.substring(0, location.indexOf(':')).toLowerCase(Locale.ROOT) : "";
        try {
            if (scheme.equals("http") || scheme.equals("https")) {
                HttpURLConnection connection = (HttpURLConnection) new URL(location).openConnection();
                connection.setConnectTimeout(TIMEOUT_MS);
                connection.setReadTimeout(TIMEOUT_MS);
                try {
                    return connection.getResponseCode() / 100 == 2;
                } finally {
                    connection.disconnect();
                }
            }
            String path = scheme.equals("file") ? Uri.parse(location).getPath() : location.startsWith("/") ? location : null;
            if (path != null) {
                new FileInputStream(path).close();
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
