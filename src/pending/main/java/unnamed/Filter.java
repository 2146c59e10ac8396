package unnamed;

public interface Filter {
    /**
     * Called once per entry to decide whether that entry is accepted.
     */
    boolean accept(SmbEntry smbEntry);
}
