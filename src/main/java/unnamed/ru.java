package unnamed;

/** The result of a version check: the local (e) and remote (k) versions and the choice (s). */
public final class ru {
    public int e;
    public int k;
    public int s;
}
