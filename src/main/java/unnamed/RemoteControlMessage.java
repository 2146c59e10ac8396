package unnamed;

/** A message of the remote-control protocol. */
public interface RemoteControlMessage {
}
