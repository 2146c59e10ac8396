package unnamed;

/** Follows a download; a cancelled download stops at the next read. */
public interface DownloadListener {
    boolean isCancelled();

    void onProgress(DownloadProgress progress);

    void onComplete();

    void onError(Exception error);
}
