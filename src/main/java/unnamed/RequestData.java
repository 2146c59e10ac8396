package unnamed;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

/** A request's outcome as __getAllRequestData hands it to the page: status, its text, the type, the headers. */
public final class RequestData implements PageJsonModel {
    @JsonProperty("status")
    public final int status;
    @JsonProperty("statusText")
    public final String statusText;
    @JsonProperty("responseType")
    public final String responseType;
    @JsonProperty("headers")
    public final Map<String, String> headers;

    public RequestData(int status, String statusText, String responseType, Map<String, String> headers) {
        this.status = status;
        this.statusText = statusText;
        this.responseType = responseType;
        this.headers = headers;
    }
}
