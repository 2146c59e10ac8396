package unnamed;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Retrofit;

/** The statistics call as Retrofit sends it: a form POST with the short field names. */
public class StatisticsApiTest {
    @Test
    public void sendStatisticsPostsTheFields() throws Exception {
        AtomicReference<String> request = new AtomicReference<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            request.set(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        try {
            StatisticsApi api = new Retrofit.Builder()
                    .baseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/")
                    .build()
                    .create(StatisticsApi.class);
            int code = api.sendStatistics("u1", "pro", "http://portal/c/", 2012, "00:1A:79:00:00:01", "UA", "android").execute().code();

            assertEquals(204, code);
            assertEquals("POST /api/v1/app_users/send-statistics uid=u1&f=pro&pu=http%3A%2F%2Fportal%2Fc%2F&av=2012"
                    + "&mac=00%3A1A%3A79%3A00%3A00%3A01&c=UA&p=android", request.get());
        } finally {
            server.stop(0);
        }
    }
}
