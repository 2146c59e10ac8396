package unnamed;

/** Where and how XmlHttpRequestBridge sends a request, once open() resolved the page's URL. */
public final class RequestSpec {
    public String method;
    public String url;
    public boolean async;
    /** A file: URL, read from the device rather than sent. */
    public boolean local;

    public RequestSpec(String url) {
        this.url = url;
    }
}
