/*
 * Success state of WebViewState that carries a non-null PortalView; equality, hash code and text
 * form depend only on that view.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class WebViewSuccess extends WebViewState {
  public final PortalView webView;

  public WebViewSuccess(PortalView webView) {
    super();
    // A null view throws here, which lets hashCode call webView.hashCode() without a null check.
    Intrinsics.checkNotNullParameter(webView, "webView");
    this.webView = webView;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof WebViewSuccess)) return false;
    var success = (WebViewSuccess) other;
    return Intrinsics.areEqual(webView, success.webView);
  }

  @Override
  public final int hashCode() {
    return webView.hashCode();
  }

  @Override
  public final String toString() {
    return "Success(webView=" + webView + ")";
  }
}
