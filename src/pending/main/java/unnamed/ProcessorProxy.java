/*
 * ProxyBase subtype that forwards a header name, name and value unchanged.
 */
package unnamed;

public final class ProcessorProxy extends ProxyBase {
    public ProcessorProxy(HeaderName headerName, String name, String value) {
        super(headerName, name, value);
    }
}
