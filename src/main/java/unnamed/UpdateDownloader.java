/*
 * Fetches a URL over HTTP and streams the response body into a file at the given path, returning
 * that file. Any status other than 200 raises an IOException before the file is opened, and the
 * connection is disconnected on every way out.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Downloads an update's APK to a file. */
public final class UpdateDownloader {
    public File download(String url, String path) throws IOException {
        AppLogger.forest.d("Downloading %s to %s", url, path);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("Cannot download update file: HTTP " + connection.getResponseCode());
            }
            File file = new File(path);
            // FileOutputStream creates or truncates the file; if the copy throws partway, the
            // partly written file stays on disk and the exception propagates.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                // read returns -1 at end of stream; each chunk of up to 8192 bytes is written with
                // its actual length.
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            return file;
        } finally {
            connection.disconnect();
        }
    }
}
