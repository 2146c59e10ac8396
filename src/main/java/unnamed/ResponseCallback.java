/*
 * Relays the outcome of an enqueued OkHttp call to its bridge: a response goes to onResponse and
 * an IOException to onFailure. OkHttp invokes both on its dispatcher threads, not on the thread
 * that enqueued the call.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/** Hands an asynchronous request's outcome back to its XmlHttpRequestBridge. */
public final class ResponseCallback implements Callback {
    public final XmlHttpRequestBridge bridge;

    public ResponseCallback(XmlHttpRequestBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void onResponse(Call call, Response response) {
        bridge.onResponse(response);
    }

    @Override
    public void onFailure(Call call, IOException error) {
        bridge.onFailure(error);
    }
}
