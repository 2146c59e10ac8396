package unnamed;

import java.util.Map;

/**
 * The media a player plays: its URL (a local path or a stream), request headers, a resume
 * position, and what the portal says about a file.
 */
public final class FileMetadata {
    public String url = "";
    public Map<String, String> headers;
    /** Where to resume, in milliseconds; null to start from the beginning. */
    public Long data;
    public String fileName;
    public long duration;
    public String key;

    /** A key that tells one media from another: its URL. */
    public String computeKey() {
        return url == null ? "" : url;
    }

    @Override
    public String toString() {
        return "FileMetadata(url=" + url + ", fileName=" + fileName + ", duration=" + duration + ", key=" + key + ")";
    }
}
