package unnamed;

/** The text of the last response of a request. */
public final class ResponseTextHolder {
    public volatile String text;
}
