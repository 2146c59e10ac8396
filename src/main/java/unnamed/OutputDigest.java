package unnamed;

/** A digest with output of any length. */
public abstract class OutputDigest extends DigestCore implements BufferedDataSink {
}
