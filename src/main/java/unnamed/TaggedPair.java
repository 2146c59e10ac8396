package unnamed;

/** A value pair chosen by kind; kind 11 holds an APK's ZipFile and the library's ZipEntry. */
public final class TaggedPair {
    public final int kind;
    public final Object first;
    public final Object second;

    public TaggedPair(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
