/*
 * Queues the script on the main executor of the web view's context, so invoke can be called off
 * the main thread and returns before the script runs.
 */
package unnamed;

import androidx.core.content.ContextCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Runs a script in the bridge's web view, on the main thread. */
public final class EvaluateScriptAction implements Function1<PortalWebView, Unit> {
    public final WebBridgeBase bridge;
    public final String script;

    public EvaluateScriptAction(WebBridgeBase bridge, String script) {
        this.bridge = bridge;
        this.script = script;
    }

    @Override
    public Unit invoke(PortalWebView webView) {
        // No result callback is passed, so the script's value is dropped.
        ContextCompat.getMainExecutor(webView.getContext()).execute(() -> webView.evaluateJavascript(script, null));
        return Unit.INSTANCE;
    }
}
