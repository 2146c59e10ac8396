package unnamed;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * A download job of the download manager API: the uri goes to file (the speed measure writes to
 * /dev/null). WorkerTask runs it and keeps size, progress, time and status up to date.
 */
public final class MeasureJob {
    public final double id;
    public final Uri uri;
    public final File file;
    public WorkerTask task;
    public volatile DownloadStatus status = DownloadStatus.WAITING;
    /** Bytes announced by the server. */
    public volatile int size;
    public volatile long downloaded;
    public volatile int percent;
    public volatile long durationMs;

    public MeasureJob(double id, Uri uri, File file) {
        this.id = id;
        this.uri = uri;
        this.file = file;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", id);
        json.put("state", status.code);
        json.put("stateStr", status.name());
        json.put("url", uri.toString());
        json.put("filePath", file.getPath());
        json.put("progressPct", percent);
        json.put("sizeDone", downloaded);
        json.put("sizeTotal", size);
        json.put("durationMs", durationMs);
        return json;
    }

    @Override
    public String toString() {
        try {
            return toJson().toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
