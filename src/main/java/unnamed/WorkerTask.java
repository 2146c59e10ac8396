/*
 * Runs queue, download or header-reading work through AsyncTask, with mode and target set by the
 * constructors and read again in each callback. The queue branch keeps taking items until none is
 * left and then returns, after which onPostExecute, or onCancelled on cancel, calls
 * processorFinished on the same service. The download branch writes size, progress, duration and
 * status straight into the MeasureJob fields while it runs. The header branch fills the
 * DeviceInfoHolder details and moves its state from 23 to 21, or to 27 on any exception. All
 * target fields are written from the background thread.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.net.Uri;
import android.os.AsyncTask;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

/**
 * Runs one of three jobs, chosen by mode: 0 drains a queue on a QueuedIntentService, 1 downloads
 * uris[0] into a MeasureJob's file, and any other value reads header lines into a DeviceInfoHolder.
 * Each branch casts target to its own type, so target must match mode.
 */
public final class WorkerTask extends AsyncTask {
    /**
     * Selects the branch in doInBackground, onCancelled and onPostExecute; the DeviceInfoHolder
     * constructor sets 2 and the no-arg constructor sets 1.
     */
    public int mode;
    /**
     * Each branch casts this to its own type; the no-arg constructor leaves it null.
     */
    public Object target;

    /**
     * Any mode other than 0 and 1 selects the header-reading branch, so 2 reaches the default
     * case.
     */
    public WorkerTask(DeviceInfoHolder deviceInfoHolder) {
        this(deviceInfoHolder, 2);
    }

    @Override
    public final Object doInBackground(Object[] arr) {
        int currentMode = this.mode;
        Object obj = this.target;
        switch (currentMode) {
            case 0:
                Void[] params = (Void[]) arr;
                // Handles one item per pass and returns null as soon as neither queue yields one,
                // so work added after that point is not picked up by this task.
                while (true) {
                    QueuedIntentService serviceHost = (QueuedIntentService) obj;
                    WorkQueue serviceQueue = serviceHost.workQueue;
                    WorkItem queuedIntent = null;
                    // A non-null workQueue takes precedence; compatQueue is used only when
                    // workQueue is null.
                    if (serviceQueue != null) {
                        queuedIntent = serviceQueue.dequeueWork();
                    } else {
                        // Holding compatQueue's monitor makes the size check and remove(0) one step
                        // for any other code that also locks compatQueue.
                        synchronized (serviceHost.compatQueue) {
                            if (serviceHost.compatQueue.size() > 0) {
                                queuedIntent = serviceHost.compatQueue.remove(0);
                            }
                        }
                    }
                    if (queuedIntent == null) {
                        return null;
                    }
                    ((QueuedIntentService) obj).onHandleWork(queuedIntent.getIntent());
                    queuedIntent.complete();
                }
            case 1:
                Uri[] uris = (Uri[]) arr;
                // Only uris[0] is used; an empty array throws inside the try and ends in
                // PERMANENT_ERROR.
                Intrinsics.checkNotNullParameter(uris, "uris");
                BufferedInputStream bufferedInputStream = null;
                FileOutputStream fileOutputStream = null;
                try {
                    URL url = new URL(uris[0].toString());
                    // This first connection only learns the length: getContentLength gives -1 when
                    // the server sends none, and its stream is closed at once without being read.
                    URLConnection openConnection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                    openConnection.connect();
                    int contentLength = openConnection.getContentLength();
                    openConnection.getInputStream().close();
                    MeasureJob measureJob = (MeasureJob) obj;
                    Intrinsics.checkNotNull(measureJob);
                    // size holds the reported length, which may be -1 or 0, until the loop
                    // overwrites it when the length is unknown.
                    measureJob.size = contentLength;
                    MeasureJob measureJob2 = (MeasureJob) obj;
                    Intrinsics.checkNotNull(measureJob2);
                    DownloadStatus runningStatus = DownloadStatus.RUNNING;
                    Intrinsics.checkNotNullParameter(runningStatus, "<set-?>");
                    measureJob2.status = runningStatus;
                    long currentTimeMillis = System.currentTimeMillis();
                    // A second request fetches the body; the timer starts just before it, so
                    // durationMs covers this transfer and the file writes but not the first
                    // connection.
                    InputStream openStream = FirebasePerfUrlConnection.openStream(url);
                    bufferedInputStream = new BufferedInputStream(openStream);
                    MeasureJob measureJob3 = (MeasureJob) obj;
                    Intrinsics.checkNotNull(measureJob3);
                    fileOutputStream = new FileOutputStream(measureJob3.file);
                    // Reads chunks of up to 1024 bytes; total counts every byte read, including a
                    // chunk that triggers the early stop below.
                    byte[] buffer = new byte[1024];
                    long total = 0;
                    while (true) {
                        int read = bufferedInputStream.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        total += read;
                        // With a known length, percent is floored from total over contentLength,
                        // e.g. 1536 of 4096 bytes gives 37.5 and then 37.
                        if (contentLength > 0) {
                            MeasureJob measureJob7 = (MeasureJob) obj;
                            Intrinsics.checkNotNull(measureJob7);
                            measureJob7.downloaded = total;
                            MeasureJob measureJob8 = (MeasureJob) obj;
                            Intrinsics.checkNotNull(measureJob8);
                            measureJob8.percent = (int) Math.floor((((double) total) / ((double) contentLength)) * ((double) 100));
                        } else {
                            // Without a positive length, every chunk sets size to 1048576,
                            // downloaded equal to size and percent to 100, whatever has actually
                            // been read.
                            MeasureJob measureJob9 = (MeasureJob) obj;
                            Intrinsics.checkNotNull(measureJob9);
                            measureJob9.size = 1048576;
                            MeasureJob measureJob10 = (MeasureJob) obj;
                            Intrinsics.checkNotNull(measureJob10);
                            MeasureJob measureJob11 = (MeasureJob) obj;
                            Intrinsics.checkNotNull(measureJob11);
                            measureJob10.downloaded = measureJob11.size;
                            MeasureJob measureJob12 = (MeasureJob) obj;
                            Intrinsics.checkNotNull(measureJob12);
                            measureJob12.percent = 100;
                        }
                        // Stops as soon as more bytes arrived than the announced length
                        if (1 <= contentLength && contentLength < total) {
                            // Breaking here skips the write below, so the chunk that crossed the
                            // length is counted in total but never written to the file.
                            break;
                        }
                        // Published progress uses integer division on longs, e.g. 100 * 1536 /
                        // 4096 = 37, and is 100 whenever the length is unknown; it is published
                        // before the chunk is written.
                        int progress = contentLength > 0 ? (int) ((100 * total) / ((long) contentLength)) : 100;
                        Integer[] numArr = {Integer.valueOf(progress)};
                        publishProgress(numArr);
                        fileOutputStream.write(buffer, 0, read);
                    }
                    // Taken after the loop, whether it ended at end of stream or on the length
                    // check.
                    long currentTimeMillis2 = System.currentTimeMillis();
                    MeasureJob measureJob4 = (MeasureJob) obj;
                    Intrinsics.checkNotNull(measureJob4);
                    measureJob4.durationMs = currentTimeMillis2 - currentTimeMillis;
                    MeasureJob measureJob5 = (MeasureJob) obj;
                    Intrinsics.checkNotNull(measureJob5);
                    DownloadStatus completedStatus = DownloadStatus.COMPLETED;
                    Intrinsics.checkNotNullParameter(completedStatus, "<set-?>");
                    measureJob5.status = completedStatus;
                    MeasureJob measureJob6 = (MeasureJob) obj;
                    Intrinsics.checkNotNull(measureJob6);
                    if (measureJob6.file.isFile()) measureJob6.file.delete();
                    fileOutputStream.flush();
                } catch (Exception e) {
                    // Any failure, such as a malformed URL or an I/O error, is logged and marks
                    // the job PERMANENT_ERROR; size, downloaded and percent keep the values they
                    // last reached.
                    AppLogger.forest.w("Cannot download file: %s", e.getMessage());
                    MeasureJob measureJob13 = (MeasureJob) obj;
                    Intrinsics.checkNotNull(measureJob13);
                    DownloadStatus errorStatus = DownloadStatus.PERMANENT_ERROR;
                    Intrinsics.checkNotNullParameter(errorStatus, "<set-?>");
                    measureJob13.status = errorStatus;
                } finally {
                    // Each stream is closed in its own try, so a failed close of the input still
                    // lets the output close.
                    if (bufferedInputStream != null) {
                        try {
                            bufferedInputStream.close();
                        } catch (IOException closeException) {
                            AppLogger.forest.e(closeException);
                        }
                    }
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException closeException) {
                            AppLogger.forest.e(closeException);
                        }
                    }
                }
                return null;
            default:
                // Only urls[0] is read; an empty array or a malformed URL falls into the catch and
                // sets state 27.
                String[] urls = (String[]) arr;
                BufferedReader bufferedReader = null;
                try {
                    ((DeviceInfoHolder) obj).state = 23;
                    String str = urls[0];
                    URL url2 = new URL(str);
                    URLConnection openConnection2 = (URLConnection) FirebasePerfUrlConnection.instrument(url2.openConnection());
                    openConnection2.connect();
                    InputStream inputStream = openConnection2.getInputStream();
                    InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                    bufferedReader = new BufferedReader(inputStreamReader);
                    // Reads the header lines until the data section starts
                    while (true) {
                        String readLine = bufferedReader.readLine();
                        if (readLine != null) {
                            // Each line sets at most one field, and a later line with the same
                            // prefix overwrites it; the substring index equals the prefix length,
                            // so a line Date: x stores " x" with its leading space.
                            if (readLine.startsWith("Date:")) {
                                ((DeviceInfoHolder) obj).details.date = readLine.substring(5);
                            } else {
                                if (readLine.startsWith("Image Version:")) {
                                    ((DeviceInfoHolder) obj).details.v = readLine.substring(14);
                                } else {
                                    if (readLine.startsWith("Image Description:")) {
                                        ((DeviceInfoHolder) obj).details.forceStartApp = readLine.substring(18);
                                    }
                                }
                            }
                            // The marker is tested after the field checks, so reading stops at it;
                            // end of stream also stops the loop with whatever fields were found.
                            if (readLine.startsWith("Start data...")) {
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    // Closed here and again in finally; closing an already closed BufferedReader
                    // has no further effect.
                    bufferedReader.close();
                    Object date = ((DeviceInfoHolder) obj).details.date;
                    Object version = ((DeviceInfoHolder) obj).details.v;
                    Object description = ((DeviceInfoHolder) obj).details.forceStartApp;
                    ((DeviceInfoHolder) obj).state = 21;
                    // Both outcomes return an empty string, so results reach callers only through
                    // state and the details fields.
                    return "";
                } catch (Exception e) {
                    e.getMessage();
                    ((DeviceInfoHolder) obj).state = 27;
                    return "";
                } finally {
                    if (bufferedReader != null) {
                        try {
                            bufferedReader.close();
                        } catch (IOException closeException) {
                            AppLogger.forest.e(closeException);
                        }
                    }
                }
        }
    }

    /**
     * Only mode 0 overrides this, so the owner's processorFinished() runs both on cancel and on
     * normal completion.
     */
    @Override
    public final void onCancelled(Object obj) {
        int currentMode = this.mode;
        Object owner = this.target;
        switch (currentMode) {
            case 0:
                Void result = (Void) obj;
                ((QueuedIntentService) owner).processorFinished();
                return;
            default:
                // Modes other than 0 keep AsyncTask's default cancel handling.
                super.onCancelled(obj);
                return;
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        int currentMode = this.mode;
        Object owner = this.target;
        switch (currentMode) {
            case 0:
                Void result = (Void) obj;
                ((QueuedIntentService) owner).processorFinished();
                return;
            default:
                super.onPostExecute(obj);
                return;
        }
    }

    /**
     * Stores target and mode without checking that they match; mode decides later which cast each
     * branch applies.
     */
    public WorkerTask(Object target, int mode) {
        super();
        this.mode = mode;
        this.target = target;
    }

    /**
     * Leaves target null and selects the download branch.
     */
    public WorkerTask() {
        super();
        this.mode = 1;
    }
}
