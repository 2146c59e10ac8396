package unnamed;

/** What an ActionCallback receives. */
public final class ActionPayload {
    public final Object value;

    public ActionPayload(Object value) {
        this.value = value;
    }
}
