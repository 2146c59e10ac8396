package unnamed;

/** A web window could not be opened. */
public final class WebViewFailure extends WebViewState {
    public final Throwable error;

    public WebViewFailure(Throwable error) {
        this.error = error;
    }

    @Override
    public String toString() {
        return "Failure(error=" + error + ")";
    }
}
