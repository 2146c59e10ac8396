package unnamed;

/** The state of a download job; code is the state number the download manager API reports. */
public enum DownloadStatus {
    STOPPED(0),
    WAITING(1),
    RUNNING(2),
    COMPLETED(3),
    PERMANENT_ERROR(5);

    public final int code;

    DownloadStatus(int code) {
        this.code = code;
    }
}
