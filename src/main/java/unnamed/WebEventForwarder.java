/*
 * Kotlin one-argument function that takes a RemoteCode, finds the owner's top web view and, when
 * there is one, logs the code and sends it there; it always returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Forwards events to the current web view, if there is one.
 */
public final class WebEventForwarder extends Lambda implements Function1 {
  public WebEventForwarder(RemoteControlManager owner) {
    // Arity 1 for the Kotlin Lambda base.
    super(1);
    this.owner = owner;
  }

  final RemoteControlManager owner;

  @Override
  public final Object invoke(Object p1) {
    RemoteCode it = (RemoteCode)p1;
    Intrinsics.checkNotNullParameter(it, "it");
    WebViewManager webViewManager = this.owner.getWebViewManager();
    final ChromaKeyPlayerHolder webView;
    // With no top web view the code is dropped silently; a found view is cast to PortalWebView, so
    // it must be one.
    if ((webView = (webViewManager.getTopWebView())) != null) {
      AppLogger.forest.d("send event " + it + " to web view: " + webView);
      ((PortalWebView)webView).sendRemoteCode(it);
    }

    return Unit.INSTANCE;
  }
}
