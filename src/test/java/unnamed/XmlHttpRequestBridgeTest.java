/*
 * Robolectric tests of XmlHttpRequestBridge, which runs a page's XMLHttpRequest calls for a
 * PortalWebView. setUp starts an HttpServer on a free loopback port. The server records each
 * exchange with its body and answers 200 with a JSON body and a sid cookie. setUp also gives the
 * web view an OkHttp client that resolves only 127.0.0.1. Each test builds a bridge through
 * request(id) and checks what the server saw against the status, text, headers and readyState the
 * bridge reports.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Dns;
import okhttp3.OkHttpClient;

/** The page's XMLHttpRequest through XmlHttpRequestBridge, against a server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class XmlHttpRequestBridgeTest {
    private HttpServer server;
    /**
     * The server's handler thread fills these lists while the test thread reads them, hence
     * copy-on-write; both lists gain one entry per exchange, so index i of each is the i-th
     * request.
     */
    private final List<HttpExchange> requests = new CopyOnWriteArrayList<>();
    private final List<String> bodies = new CopyOnWriteArrayList<>();
    private PortalWebView webView;

    @Before
    public void setUp() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange);
            bodies.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = "{\"a\":1}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.getResponseHeaders().add("Set-Cookie", "sid=42; Path=/");
            // A known length makes the server send a Content-Length of 7 for this 7-byte body
            // instead of chunking it.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        webView = new PortalWebView(RuntimeEnvironment.getApplication());
        // Only this machine resolves: a request that should not go out cannot reach the network.
        webView.setHttpClient(new OkHttpClient.Builder().dns(host -> {
            if (host.equals("127.0.0.1")) {
                return Dns.SYSTEM.lookup(host);
            }
            throw new UnknownHostException(host);
        }).build());
        webView.setUserAgentString("TestAgent/1.0");
        webView.setProfile(ConfigImpl.createDefaultProfile(RuntimeEnvironment.getApplication()));
        webView.setBaseUri(Uri.parse(base() + "/portal"));
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private XmlHttpRequestBridge request(String id) {
        // Each bridge acts for a page at /portal/index.html on the test server, so a relative URL
        // like data.json is sent to /portal/data.json.
        return new XmlHttpRequestBridge(webView, id, base() + "/portal/index.html");
    }

    @Test
    public void relativeGetReturnsResponseToThePage() throws Exception {
        XmlHttpRequestBridge xhr = request("r1");
        // false makes the request synchronous: send returns after the answer, so requests.get(0)
        // can be read at once.
        xhr.open("GET", "data.json", false);
        xhr.setRequestHeader("X-Token", "t1");
        xhr.send();

        HttpExchange seen = requests.get(0);
        assertEquals("/portal/data.json", seen.getRequestURI().getPath());
        assertEquals("t1", seen.getRequestHeaders().getFirst("X-Token"));
        assertEquals("TestAgent/1.0", seen.getRequestHeaders().getFirst("User-Agent"));
        assertEquals(200, xhr.getStatus());
        assertEquals("{\"a\":1}", xhr.getResponseText());
        assertEquals("application/json", xhr.getResponseHeader("Content-Type"));
        assertEquals(ResponseType.JSON, xhr.getResponseType());
        assertEquals(4, xhr.getReadyState());
        String data = xhr.__getAllRequestData();
        assertTrue(data, data.contains("\"status\":200") && data.contains("\"responseType\":\"JSON\""));
        // The whole header text is lowercased, so the check ignores the case of the name; each
        // header line ends in CRLF.
        assertTrue(xhr.getAllResponseHeaders().toLowerCase().contains("content-type: application/json\r\n"));

        // Runs what was posted to the main looper, so the script meant for the page has reached
        // the web view before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        String script = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(script, script.contains("XMLHttpRequest._requests['r1'].readyState = 4;"));
    }

    @Test
    public void postSendsBodyWithTheMimeTypeAndUtf8() {
        XmlHttpRequestBridge xhr = request("r2");
        xhr.overrideMimeType("application/json");
        xhr.open("POST", base() + "/api", false);
        xhr.send("{\"k\":\"\u00e9\"}");

        HttpExchange seen = requests.get(0);
        assertEquals("POST", seen.getRequestMethod());
        assertEquals("application/json; charset=utf-8", seen.getRequestHeaders().getFirst("Content-Type"));
        assertEquals("{\"k\":\"\u00e9\"}", bodies.get(0));
    }

    @Test
    public void cookiesOfAResponseGoWithTheNextRequest() {
        XmlHttpRequestBridge first = request("r3");
        first.open("GET", "data.json", false);
        first.send();
        XmlHttpRequestBridge second = request("r4");
        second.open("GET", "data.json", false);
        second.send();

        // The first request has a Cookie header with an empty value, not a missing one, since
        // getFirst would give null for a missing header.
        assertEquals("", requests.get(0).getRequestHeaders().getFirst("Cookie"));
        // The second request carries the sid=42 set by the first response, without its Path
        // attribute.
        assertEquals("sid=42", requests.get(1).getRequestHeaders().getFirst("Cookie"));
    }

    @Test
    public void unreachableHostEndsTheRequestWithStatusZero() throws Exception {
        int closedPort;
        // A port that is bound and then closed at once has no listener left, so connecting to it
        // fails.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        XmlHttpRequestBridge xhr = request("r5");
        xhr.open("GET", "http://127.0.0.1:" + closedPort + "/x", true);
        xhr.send();
        // Polls up to 100 times at 50 ms, about 5 seconds, for the asynchronous request; if the
        // request never ends, the readyState assert below fails.
        for (int i = 0; i < 100 && xhr.getReadyState() != 4; i++) {
            Thread.sleep(50);
        }

        assertEquals(4, xhr.getReadyState());
        assertEquals(0, xhr.getStatus());
        assertEquals("", xhr.getResponseText());
    }

    @Test
    public void unreachableHostEndsASynchronousRequestToo() throws Exception {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        XmlHttpRequestBridge xhr = request("r9");
        xhr.open("GET", "http://127.0.0.1:" + closedPort + "/x", false);
        xhr.send();

        assertEquals(4, xhr.getReadyState());
        assertEquals(0, xhr.getStatus());
    }

    @Test
    public void aBlockedUrlIsNotSent() {
        XmlHttpRequestBridge xhr = request("r6");
        xhr.open("GET", "http://portal.example/update/update.txt", false);
        xhr.send();

        // call stays null, so no HTTP call was made, and readyState stays at 1 instead of reaching
        // 4.
        assertNull(xhr.call);
        assertEquals(1, xhr.getReadyState());
    }

    @Test
    public void openWithoutUrlLeavesTheRequestUnsent() {
        XmlHttpRequestBridge xhr = request("r7");
        xhr.open("GET", null);
        xhr.send();

        assertEquals(0, xhr.getReadyState());
        assertTrue(requests.isEmpty());
    }

    @Test
    public void aLocalFileIsReadBesideTheLocalPage() throws Exception {
        File dir = Files.createTempDirectory("portal").toFile();
        // Files registered for deleteOnExit are deleted in reverse order, so data.txt, registered
        // after the directory, goes first and leaves the directory empty.
        dir.deleteOnExit();
        File data = new File(dir, "data.txt");
        data.deleteOnExit();
        Files.write(data.toPath(), "local text".getBytes(StandardCharsets.UTF_8));
        // The page is a file URI in the temp directory, so data.txt is read from beside it; the
        // empty requests list shows the server was never asked.
        XmlHttpRequestBridge xhr = new XmlHttpRequestBridge(webView, "r8", Uri.fromFile(new File(dir, "index.html")).toString());
        xhr.open("GET", "data.txt", false);
        xhr.send();

        assertEquals("local text", xhr.getResponseText());
        assertEquals(200, xhr.getStatus());
        assertEquals(4, xhr.getReadyState());
        assertTrue(requests.isEmpty());
    }
}
