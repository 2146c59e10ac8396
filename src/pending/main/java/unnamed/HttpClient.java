/*
 * Keeps a cache of per-destination connection objects keyed by lowercased scheme, host and
 * normalized port, building and registering a new one the first time a destination is asked for.
 * Requests are built against a given connection and URI. The override j() fills in any executor,
 * buffer pool, scheduler and resolver not set beforehand, registers each with C0 in that order,
 * adds listeners, a redirect handler and a cookie manager, then calls super.j(). The override k()
 * clears those handlers and listeners, closes and drops every cached connection and empties the
 * request and pending state before super.k().
 */
package unnamed;

import j$.util.concurrent.ConcurrentHashMap;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executor;

public final class HttpClient extends hj0 {

    public static final o2 LOG = zz2.a(HttpClient.class.getName());

    /**
     * Keys are dw3 values built in getConnection, so "HTTPS", "Example.com", port 0 and "https",
     * "example.com", port 443 land on the same entry.
     */
    public final ConcurrentHashMap connections = new ConcurrentHashMap();
    public final q21 listeners;
    public final ArrayList requests;
    public final wi0 pending;
    public final va2 redirectHandlers;
    public final f46 authentications;
    public volatile Executor executor;
    public volatile y53 byteBufferPool;
    public volatile oz4 scheduler;
    public volatile sh5 socketAddressResolver;
    public volatile ac2 userAgentField;
    public volatile boolean followRedirects;
    public volatile int maxConnectionsPerDestination;
    public volatile int maxRequestsQueuedPerDestination;
    public volatile int requestBufferSize;
    public volatile int responseBufferSize;
    public volatile int maxRedirects;
    public volatile long connectTimeout;
    public volatile long idleTimeout;
    public volatile boolean tcpNoDelay;
    public volatile ac2 proxyConfig;
    public volatile CookieManager cookieManager;
    public volatile CookieStore cookieStore;
    public final gb2 executorPool;

    public HttpClient() {
        super();

        // Half the available processors, but never below one: 8 processors give 4, while 1
        // processor gives 1/2 = 0, raised to 1.
        gb2 executorPool = new hb2(
                Math.max(1, Runtime.getRuntime().availableProcessors() / 2)
        );

        this.listeners = new q21();
        // k() casts this field to Map and clears it, so it must stay a Map.
        this.listeners.a = new LinkedHashMap();
        this.requests = new ArrayList();
        // k() clears this object's s as a List and its k as a Map.
        this.pending = new wi0(3);
        this.redirectHandlers = new va2(this);
        this.authentications = new f46(4);
        this.userAgentField = new ac2(kc2.USER_AGENT, "Jetty/" + ho2.b);
        this.followRedirects = true;
        this.maxConnectionsPerDestination = 64;
        this.maxRequestsQueuedPerDestination = 1024;
        this.requestBufferSize = 4096;
        this.responseBufferSize = 16384;
        this.maxRedirects = 8;
        this.connectTimeout = 15000L;
        this.idleTimeout = 15000L;
        this.tcpNoDelay = true;
        this.executorPool = executorPool;
    }


    /**
     * A positive port is kept as given, for example 8080; zero or negative becomes 443 when the
     * scheme matches HTTPS and 80 otherwise.
     */
    public static int normalizePort(int port, String scheme) {
        if (port > 0) return port;
        return gd2.HTTPS.a(scheme) ? 443 : 80;
    }

    /**
     * Accepts only schemes matching HTTP or HTTPS; anything else raises IllegalArgumentException.
     */
    public l24 getConnection(int port, String scheme, String host) {
        if (gd2.HTTP.a(scheme) || gd2.HTTPS.a(scheme)) {
            // Locale.ENGLISH keeps case mapping independent of the default locale, so keys built
            // on any device agree.
            scheme = scheme.toLowerCase(Locale.ENGLISH);
            host = host.toLowerCase(Locale.ENGLISH);
            port = normalizePort(port, scheme);
            dw3 destination = new dw3(scheme, host, port);
            l24 connection =
                    (l24) this.connections.get(destination);
            // Two threads can both miss here and both build a wb2; putIfAbsent below decides which
            // one is kept.
            if (connection == null) {
                w1 connectorPool =
                        (hb2) this.executorPool;
                wb2 newConnection = new wb2(connectorPool.Q, destination);
                B0(newConnection, true);
                // Unchecked throwables pass through unchanged, while a checked exception is
                // wrapped in a RuntimeException.
                try {
                    if (w() && !newConnection.w()) {
                        I0(newConnection);
                    }
                } catch (final RuntimeException | Error re) {
                    throw re;
                } catch (final Exception ex) {
                    throw new RuntimeException(ex);
                }
                connection = (l24) this.connections.putIfAbsent(destination, newConnection);
                // Another thread stored a connection first: the one built here goes to H0 and the
                // stored one is returned instead.
                if (connection != null) {
                    H0(newConnection);
                } else {
                    if (HttpClient.LOG.i()) {
                        HttpClient.LOG.c("Created {}", newConnection);
                    }
                    connection = newConnection;
                }
            }
            return connection;
        } else {
            throw new IllegalArgumentException("Invalid protocol " + scheme);

        }
    }

    /**
     * Rejects any URI whose getHost() is null, such as a relative "/path" or an opaque "mailto:"
     * URI; the message shows the raw authority.
     */
    public cd2 newRequest(qb2 connection, URI uri) {
        if (uri.getHost() == null) {
            throw new IllegalArgumentException(
                    String.format("Invalid URI host: null (authority: %s)", uri.getRawAuthority())
            );
        }
        return new cd2(HttpClient.this, connection, uri);
    }

    @Override
    public void j() {
        // The same name labels the default thread pool and, with "-scheduler" appended, the
        // default scheduler.
        String name = HttpClient.class.getSimpleName() + "@" + this.hashCode();
        // Each default below is created only when the field is still null, so values set before
        // j() runs are kept.
        if (this.executor == null) {
            sc4 threadPool = new sc4();
            if (threadPool.w()) {
                throw new IllegalStateException("started");
            } else {
                threadPool.Q = name;
                this.executor = threadPool;
            }
        }

        this.C0(this.executor);
        if (this.byteBufferPool == null) {
            this.byteBufferPool = new y53();
        }

        this.C0(this.byteBufferPool);
        if (this.scheduler == null) {
            this.scheduler = new oz4(ListenerUtil.l(name, "-scheduler"), false);
        }

        this.C0(this.scheduler);
        ((w1) this.executorPool).Q = this;
        this.C0(this.executorPool);
        // Must come after the executor and scheduler are set, since the resolver is built from
        // both plus idleTimeout.
        if (this.socketAddressResolver == null) {
            this.socketAddressResolver = new sh5(this.executor, this.scheduler, this.idleTimeout);
        }

        this.C0(this.socketAddressResolver);
        this.listeners.c(new cl0());
        this.listeners.c(new hk4(this));
        this.listeners.c(new fj6(this));
        this.listeners.c(new mb4(this));
        this.redirectHandlers.add(new e12());
        // With a null store, CookieManager creates its own in-memory store; reading it back means
        // cookieStore is non-null from here on, and ACCEPT_ALL keeps cookies from any domain.
        this.cookieManager = new CookieManager(this.cookieStore, CookiePolicy.ACCEPT_ALL);
        this.cookieStore = this.cookieManager.getCookieStore();
        super.j();
    }

    @Override
    public void k() {
        this.redirectHandlers.clear();
        ((Map) this.listeners.a).clear();
        // Each cached connection is closed before the map is cleared.
        ConcurrentHashMap connections = this.connections;
        for (l24 connection : (Collection<l24>) connections.values()) {
            connection.close();
        }

        connections.clear();
        this.requests.clear();
        wi0 pending = this.pending;
        ((List) pending.s).clear();
        ((Map) pending.k).clear();
        super.k();
    }

}
