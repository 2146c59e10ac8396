package unnamed;

/** Bytes read so far, out of the length the server announced (-1 when unknown). */
public final class DownloadProgress {
    public long bytesRead;
    public long contentLength;
}
