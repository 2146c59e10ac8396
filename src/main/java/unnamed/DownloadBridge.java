/*
 * Exposes download-queue methods to page JavaScript through a WebView bridge, keeping jobs in a
 * map keyed by each job's id and driving each job through its own WorkerTask. AddJob creates a job
 * and its task but leaves it idle; StartJob runs the task, StopJob cancels it, and DeleteJob
 * cancels it and drops the entry. A separate measure job, kept in its own field rather than the
 * map, writes to /dev/null and starts at once, and GetMeasureInfo reports it as JSON. Several
 * methods only assemble a message and return a fixed value.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.net.Uri;
import android.os.AsyncTask;
import android.webkit.JavascriptInterface;

import java.io.File;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

import org.json.JSONArray;

import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;

public final class DownloadBridge extends WebBridgeBase {
    /**
     * Keys are the job.id values; lookups box the JavaScript number with Double.valueOf, so a job
     * is found only when its key equals that boxed double.
     */
    public final HashMap jobs;
    public MeasureJob measureJob;
    /**
     * Post-incremented once per AddJob, so the first job is built with 0.0, the next with 1.0, and
     * so on; it is never reset.
     */
    private double nextJobId;

    public DownloadBridge(
        ChromaKeyPlayerHolder holder
    ) {
        super(holder);
        Intrinsics.checkNotNull(holder);
        HashMap jobs = new HashMap();
        this.jobs = jobs;
    }

    @JavascriptInterface
    public final boolean AddJob(
        String urlToDownload,
        String filePath
    ) {
        Intrinsics.checkNotNullParameter(urlToDownload, "urlToDownload");
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        HashMap jobs = this.jobs;
        // Takes the current counter value for the new job, then advances the counter.
        double size = nextJobId++;
        Uri target = Uri.parse(urlToDownload);
        Intrinsics.checkNotNullExpressionValue(target, "parse(...)");
        File file = new File(filePath);
        MeasureJob job = new MeasureJob(
            size,
            target,
            file
        );
        // The task is linked both ways to the job but not executed here; StartJob runs it later
        // while it is still PENDING.
        WorkerTask task = new WorkerTask();
        task.target = job;
        job.task = task;
        jobs.put(job.id, job);
        return true;
    }

    /**
     * Replaces any earlier measure job with a new one numbered 0 whose output file is /dev/null,
     * so fetched bytes are discarded, and starts its task immediately; always returns true.
     */
    @JavascriptInterface
    public final boolean AddMeasureJob(String urlToDownload) {
        Intrinsics.checkNotNullParameter(urlToDownload, "urlToDownload");
        StringBuilder sb = new StringBuilder();
        sb.append("AddMeasureJob: urlToDownload = ");
        sb.append(urlToDownload);

        Uri url = Uri.parse(urlToDownload);
        Intrinsics.checkNotNull(url);

        String pathname = "/dev/null";
        File file = new File(pathname);

        measureJob = new MeasureJob(
            0,
            url,
            file
        );

        WorkerTask task = new WorkerTask();
        MeasureJob job = measureJob;
        task.target = job;

        Intrinsics.checkNotNull(job);
        job.task = task;
        // An AsyncTask instance runs only once, so a fresh WorkerTask is built on every call.
        task.execute(new Uri[]{url});

        return true;
    }

    @JavascriptInterface
    public final void AdjustJobPriority(
        double id,
        boolean flag
    ) {
        StringBuilder sb = new StringBuilder();
        sb.append("AdjustJobPriority: id = ");
        sb.append(id);
        sb.append(", rise = ");
        sb.append(flag);
    }

    /**
     * Cancels the job's task with interruption allowed, then removes the entry; an unknown id
     * leaves the map unchanged and the call still returns true.
     */
    @JavascriptInterface
    public final boolean DeleteJob(
        double id,
        boolean flag
    ) {
        StringBuilder sb = new StringBuilder();
        sb.append("DeleteJob: id = ");
        sb.append(id);
        sb.append(", deleteFile = ");
        sb.append(flag);

        MeasureJob job = (MeasureJob) jobs.get(Double.valueOf(id));
        if (job != null) {
            AsyncTask task = job.task;
            if (task != null) {
                task.cancel(true);
            }
        }

        jobs.remove(Double.valueOf(id));
        return true;
    }

    /**
     * Returns a one-element JSON array holding the measure job's toJson output, or "[{}]" when no
     * measure job exists or building the JSON throws.
     */
    @JavascriptInterface
    public final String GetMeasureInfo() {
        MeasureJob job = measureJob;
        if (job != null) {
            try {
                JSONArray infoArray = new JSONArray();
                infoArray.put(job.toJson());
                String infoStr = infoArray.toString();

                Intrinsics.checkNotNullExpressionValue(infoStr, "toString(...)");
                StringBuilder sb = new StringBuilder();
                sb.append("GetMeasureInfo: ");
                sb.append(infoStr);
                return infoStr;
            } catch (Exception e) {
                LogTree logger = AppLogger.forest;
                logger.e(e);

                String fallback = "[{}]";
                return fallback;
            }
        }

        return "[{}]";
    }

    /**
     * The no-argument overload always reports an empty queue.
     */
    @JavascriptInterface
    public final String GetQueueInfo() {
        return "[]";
    }

    @JavascriptInterface
    public final void InvalidateCatalog(String args) {
        Object[] carrier = new Object[]{ args };
        String message = String.format(
            "InvalidateCatalog(%s)",
            Arrays.copyOf(
                carrier,
                carrier.length
            )
        );
        Intrinsics.checkNotNullExpressionValue(
            message,
            "format(...)"
        );
    }

    @JavascriptInterface
    public final void PlayDownloadedMedia(double id) {
        StringBuilder sb = new StringBuilder();
        sb.append("PlayDownloadedMedia: id = ");
        sb.append(id);
    }

    @JavascriptInterface
    public final void RestoreJobs(String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        StringBuilder sb = new StringBuilder();
        sb.append("RestoreJobs: ");
        sb.append(path);
    }

    /**
     * Only a task still in PENDING is executed, because an AsyncTask cannot be run twice; a
     * running or finished job is left as is, and the result is true in every case.
     */
    @JavascriptInterface
    public final boolean StartJob(double id) {
        StringBuilder sb = new StringBuilder();
        sb.append("StartJob: id = ");
        sb.append(id);

        Object obj = jobs.get(Double.valueOf(id));
        MeasureJob job = (MeasureJob) obj;

        if (job != null) {
            AsyncTask task = job.task;
            if (task != null && task.getStatus() == AsyncTask.Status.PENDING) {
                Uri url = job.uri;
                task.execute(new Uri[]{url});
            }
        }
        return true;
    }

    /**
     * Cancellation interrupts a running task, but the job stays in the map with its task.
     */
    @JavascriptInterface
    public final boolean StopJob(double id) {
        StringBuilder sb = new StringBuilder();
        sb.append("StopJob: id = ");
        sb.append(id);

        MeasureJob job = (MeasureJob) jobs.get(Double.valueOf(id));
        if (job != null) {
            AsyncTask task = job.task;
            if (task != null) {
                task.cancel(true);
            }
        }

        return true;
    }

    /**
     * An empty idList returns the map's toString rather than JSON; otherwise each comma-separated
     * id is looked up and the result is a JSON array of String.valueOf for each job, with "null"
     * for an unknown id.
     */
    @JavascriptInterface
    public final String GetQueueInfo(String idList) {
        Intrinsics.checkNotNullParameter(idList, "idList");
        List trimmed;

        if (!Intrinsics.areEqual(idList, "")) {
            JSONArray infoArray = new JSONArray();
            Regex splitter = new Regex(",");
            List tokens = splitter.split(idList, 0);

            // Drop trailing empty tokens
            if (tokens.isEmpty()) {
                trimmed = CollectionsKt.emptyList();
            } else {
                int size1 = tokens.size();
                ListIterator iterator = tokens.listIterator(size1);
                int count = 0;

                // Scans backward for the last non-empty token; for "1,2,," it stops at "2",
                // nextIndex is 1, so take keeps 2 tokens.
                while (iterator.hasPrevious()) {
                    Object prev = iterator.previous();

                    String s = (String) prev;
                    if (s.length() != 0) {
                        count = 1;
                        break;
                    }
                }

                if (count != 0) {
                    int index = iterator.nextIndex() + 1;
                    trimmed = CollectionsKt.take(
                        tokens,
                        index
                    );
                } else {
                    // When every token is empty, as for ",,", no ids remain and the result is
                    // "[]".
                    trimmed = CollectionsKt.emptyList();
                }
            }

            String[] array = (String[]) ((Collection) trimmed).toArray(new String[0]);

            for (String str : array) {
                // Each token must parse as a double: an inner empty token, as in "1,,2", or any
                // non-numeric text makes parseDouble throw NumberFormatException, which reaches
                // the caller.
                double num = Double.parseDouble(str);

                Object job = jobs.get(Double.valueOf(num));
                String json = String.valueOf(job);
                infoArray.put(json);
            }

            Object[] values = new Object[]{
                idList,
                infoArray.toString()
            };

            String message = String.format(
                "GetQueueInfo: idList = %s, returns: %s",
                Arrays.copyOf(
                    values,
                    2
                )
            );

            Intrinsics.checkNotNullExpressionValue(
                message,
                "format(...)"
            );

            String result = infoArray.toString();
            Intrinsics.checkNotNull(result);
            return result;
        }

        String all = jobs.toString();
        Intrinsics.checkNotNullExpressionValue(all, "toString(...)");

        StringBuilder sb = new StringBuilder();
        sb.append("GetQueueInfo: idList = ");
        sb.append(idList);

        return all;
    }
}
