package unnamed

/** Faults of some WebView package versions that the portal window works around. */
enum class WebViewBug {
    /** stopLoading breaks the next load. */
    BROKEN_STOP_LOADING,
}
