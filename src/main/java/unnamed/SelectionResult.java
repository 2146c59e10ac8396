package unnamed;

/** The result of a version check (Play services' DynamiteModule.VersionPolicy.SelectionResult): the local and remote versions and the choice. */
public final class SelectionResult {
    public int localVersion;
    public int remoteVersion;
    public int selection;
}
