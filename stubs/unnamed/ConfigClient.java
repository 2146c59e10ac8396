package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Date;

/**
 * Plain stand-in for the realtime remote configuration client (remote configuration is not
 * served): it keeps the connection state and the retry budget, and never retries on its own.
 */
public final class ConfigClient {
    public static final int[] RETRY_BACKOFF = {2, 4, 8, 16, 32, 64, 128, 256};

    public final ConfigStore metadataStore;
    public final Object clock = new Object();
    public int retriesRemaining = 8;
    public boolean connectionRunning;
    public Date lastFailure;
    public int failures;

    public ConfigClient(ConfigStore metadataStore) {
        this.metadataStore = metadataStore;
    }

    public synchronized void setConnectionRunning(boolean running) {
        connectionRunning = running;
    }

    public static boolean isRetryable(int statusCode) {
        return statusCode == 408 || statusCode == 429 || statusCode == 502 || statusCode == 503
                || statusCode == 504;
    }

    public static void closeConnection(HttpURLConnection connection) {
        if (connection != null) {
            connection.disconnect();
        }
    }

    public static String readErrorMessage(InputStream stream) {
        if (stream == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            AppLogger.forest.w(e);
        }
        return sb.toString();
    }

    public synchronized void recordFailedConnection(Date date) {
        failures++;
        lastFailure = date;
    }

    public AutoFetch startAutoFetch(HttpURLConnection connection) {
        return new AutoFetch(connection);
    }

    public void propagateErrors() {
        // Only logs a warning, where Firebase's realtime client hands an exception to the
        // registered update listeners.
        AppLogger.forest.w("Remote configuration update stream failed");
    }

    public synchronized void retryWhenBackoffEnds() {
        if (retriesRemaining > 0) {
            // Only spends one retry; Firebase's realtime client also schedules a reconnection for
            // when the back-off ends.
            retriesRemaining--;
        }
    }

    /** Reads configuration updates from an open connection. */
    public static final class AutoFetch {
        public final HttpURLConnection connection;

        public AutoFetch(HttpURLConnection connection) {
            this.connection = connection;
        }

        public void listenForNotifications() throws IOException {
            // Reads the stream to its end and drops it; Firebase parses it for config update
            // messages.
            readErrorMessage(connection.getInputStream());
        }
    }
}
