package unnamed;

/** Receives an action payload. */
public interface ActionCallback {
    void forwardToBoth(ActionPayload payload);
}
