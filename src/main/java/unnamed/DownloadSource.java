package unnamed;

/** Downloads a file, telling the listener of progress, completion or failure. */
public interface DownloadSource {
    void downloadUpdate(DownloadListener listener);
}
