/*
 * Bundles one multicast socket with its group address and port, and a thread-safe counter that
 * starts at zero. All instances share a default codec and a JSON serializer configured by
 * JsonConfigurer.
 */
package unnamed;

import java.net.InetAddress;
import java.net.MulticastSocket;
import java.util.concurrent.atomic.AtomicInteger;

public final class MulticastChannel {

    public static final MulticastCodec DEFAULT_CODEC = new MulticastCodec();
    /**
     * Built on first access and cached, so the JSON configuration runs only once for the whole
     * process.
     */
    public static final kotlin.Lazy SERIALIZER =
            kotlin.LazyKt.lazy(() -> kotlinx.serialization.json.JsonKt.Json(kotlinx.serialization.json.Json.Default, JsonConfigurer.INSTANCE));

    public final int port;
    public final MulticastSocket socket;
    public final InetAddress address;
    public final AtomicInteger sequence;

    public MulticastChannel(final int port, final MulticastSocket socket, final InetAddress address) {
        this.port = port;
        this.socket = socket;
        this.address = address;
        this.sequence = new AtomicInteger(0);
    }
}
