/*
 * Tests the download bridge against the JDK's HttpServer on the loopback address, which serves a
 * zero-filled file of SIZE bytes. The measure helper adds a measure job and polls the bridge's job
 * list as JSON until its first job completes or fails permanently. Another test checks the job
 * count after a delete.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

/** The download manager API's speed measure (stbDownloadManager.AddMeasureJob / GetMeasureInfo). */
@RunWith(RobolectricTestRunner.class)
public class DownloadBridgeTest {
    /**
     * 64 * 1024 is 65536 bytes, which the handler sends with that fixed length.
     */
    private static final int SIZE = 64 * 1024;
    private HttpServer server;
    private DownloadBridge bridge;

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system pick a free port, which the tests read back through
        // getAddress().getPort().
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/file.bin", exchange -> {
            exchange.sendResponseHeaders(200, SIZE);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(new byte[SIZE]);
            }
        });
        server.start();
        bridge = new DownloadBridge(new PortalWebView(RuntimeEnvironment.getApplication()));
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private JSONObject measure(String url) throws Exception {
        bridge.AddMeasureJob(url);
        JSONObject info = null;
        // The helper polls up to 200 times, 25 ms apart, which is about five seconds. The last
        // info is returned even if the job is still running, so the state assertion then fails.
        for (int i = 0; i < 200; i++) {
            // Only the first entry is read, which is the single measure job this bridge holds.
            info = new JSONArray(bridge.GetMeasureInfo()).getJSONObject(0);
            int state = info.getInt("state");
            if (state == DownloadStatus.COMPLETED.code || state == DownloadStatus.PERMANENT_ERROR.code) {
                break;
            }
            Thread.sleep(25);
        }
        return info;
    }

    @Test
    public void measureDownloadsTheWholeFile() throws Exception {
        JSONObject info = measure("http://127.0.0.1:" + server.getAddress().getPort() + "/file.bin");

        assertEquals(DownloadStatus.COMPLETED.code, info.getInt("state"));
        assertEquals(SIZE, info.getInt("sizeTotal"));
        assertEquals(SIZE, info.getLong("sizeDone"));
        // All 65536 bytes arrive, so the progress is 100 percent.
        assertEquals(100, info.getInt("progressPct"));
        // The measure writes into /dev/null, which stays the device it was.
        assertFalse(new java.io.File("/dev/null").isFile());
    }

    @Test
    public void aJobAddedAfterADeleteKeepsTheOtherJobs() {
        bridge.AddJob("http://127.0.0.1/a.bin", "a.bin");
        bridge.AddJob("http://127.0.0.1/b.bin", "b.bin");
        // Deleting index 0 leaves one job, so the add that follows must bring the count to two
        // without replacing the remaining job.
        bridge.DeleteJob(0, false);
        bridge.AddJob("http://127.0.0.1/c.bin", "c.bin");

        assertEquals(2, bridge.jobs.size());
    }

    @Test
    public void measureOfAnUnreachableServerEndsInError() throws Exception {
        int closedPort;
        // Binding port 0 and then closing the socket yields a loopback port with nothing
        // listening, so the connection is refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        JSONObject info = measure("http://127.0.0.1:" + closedPort + "/file.bin");

        assertEquals(DownloadStatus.PERMANENT_ERROR.code, info.getInt("state"));
    }
}
