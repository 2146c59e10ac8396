package unnamed;

/** A value pair chosen by kind; kind 11 holds an APK's ZipFile and the library's ZipEntry. */
public final class DismissRunnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public DismissRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
