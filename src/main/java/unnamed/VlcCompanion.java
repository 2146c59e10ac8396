package unnamed;

/** VlcPlayer's companion; it holds nothing. */
public final class VlcCompanion {
}
