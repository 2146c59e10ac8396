package unnamed;

/** The outcome of opening a web window: WebViewSuccess or WebViewFailure. */
public abstract class WebViewState {
}
