package unnamed;

/**
 * Declares no members of its own and only names a BaseMarker subtype.
 */
public interface MarkerInterface extends BaseMarker {
}
