package unnamed;

/** Follows an archive extraction. */
public interface ExtractCallback {
    void onFileExtracted(String name);

    void onComplete();

    void onError(Exception error);
}
