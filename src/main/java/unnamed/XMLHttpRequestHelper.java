/*
 * Holds a script that, when the page has the stbXmlHttpRequest object, replaces the page's
 * XMLHttpRequest with a shim. Each shim forwards its calls to its own app-side bridge. It also
 * registers itself in a shared table under a generated id, so the app can find it and set its
 * readyState. Reaching state 4 removes it from the table and fires onload. The constructor is
 * private because the class only carries the script.
 */
package unnamed;

/**
 * The page side of the Ajax fix: XMLHttpRequest is replaced by one whose requests are made by the
 * app (stbXmlHttpRequest, XmlHttpRequestBridge), which sets readyState back on the page.
 */
public final class XMLHttpRequestHelper {
    /**
     * Without stbXmlHttpRequest the script returns early, and the page keeps the browser's own
     * XMLHttpRequest. Ids count up for each page load, so the first request is 'xhr1' and the
     * second 'xhr2'. At state 4 the order is onreadystatechange, then removal from _requests, then
     * onload. open treats a missing async as true, and passes credentials only when user is given,
     * with an absent password becoming ''. send forwards null or undefined as no body and anything
     * else as a string. response returns the same text as responseText.
     */
    public static final String script =
            "(function () {\n"
            + "  if (typeof stbXmlHttpRequest === 'undefined') return;\n"
            + "  var nextId = 0;\n"
            + "  function StbXMLHttpRequest() {\n"
            + "    this._id = 'xhr' + (++nextId);\n"
            + "    this._bridge = stbXmlHttpRequest.create(this._id, document.location.href);\n"
            + "    this._readyState = 0;\n"
            + "    this.onreadystatechange = null;\n"
            + "    this.onload = null;\n"
            + "    StbXMLHttpRequest._requests[this._id] = this;\n"
            + "  }\n"
            + "  StbXMLHttpRequest._requests = {};\n"
            + "  var proto = StbXMLHttpRequest.prototype;\n"
            + "  Object.defineProperty(proto, 'readyState', {\n"
            + "    get: function () { return this._readyState; },\n"
            + "    set: function (state) {\n"
            + "      this._readyState = state;\n"
            + "      if (typeof this.onreadystatechange === 'function') this.onreadystatechange();\n"
            + "      if (state === 4) {\n"
            + "        delete StbXMLHttpRequest._requests[this._id];\n"
            + "        if (typeof this.onload === 'function') this.onload();\n"
            + "      }\n"
            + "    }\n"
            + "  });\n"
            + "  Object.defineProperty(proto, 'status', { get: function () { return this._bridge.getStatus(); } });\n"
            + "  Object.defineProperty(proto, 'statusText', { get: function () { return this._bridge.getStatusText(); } });\n"
            + "  Object.defineProperty(proto, 'responseText', { get: function () { return this._bridge.getResponseText(); } });\n"
            + "  Object.defineProperty(proto, 'response', { get: function () { return this._bridge.getResponseText(); } });\n"
            + "  Object.defineProperty(proto, 'withCredentials', {\n"
            + "    get: function () { return this._bridge.getWithCredentials(); },\n"
            + "    set: function (value) { this._bridge.setWithCredentials(!!value); }\n"
            + "  });\n"
            + "  proto.open = function (method, url, async, user, password) {\n"
            + "    if (user !== undefined) this._bridge.open(method, url, async !== false, user, password || '');\n"
            + "    else this._bridge.open(method, url, async !== false);\n"
            + "  };\n"
            + "  proto.send = function (body) {\n"
            + "    if (body === undefined || body === null) this._bridge.send(); else this._bridge.send(String(body));\n"
            + "  };\n"
            + "  proto.abort = function () { this._bridge.abort(); };\n"
            + "  proto.setRequestHeader = function (name, value) { this._bridge.setRequestHeader(name, String(value)); };\n"
            + "  proto.getResponseHeader = function (name) { return this._bridge.getResponseHeader(name); };\n"
            + "  proto.getAllResponseHeaders = function () { return this._bridge.getAllResponseHeaders(); };\n"
            + "  proto.overrideMimeType = function (mimeType) { this._bridge.overrideMimeType(mimeType); };\n"
            + "  window.XMLHttpRequest = StbXMLHttpRequest;\n"
            + "})()";

    private XMLHttpRequestHelper() {
    }
}
