package unnamed;

/** Outcome of an SMB operation: SuccessResult with the data, or SmbFailure with the error. */
public interface Result {
}
