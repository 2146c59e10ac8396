/*
 * Socket platform for JVMs whose SSLSocket has built-in ALPN. It offers the caller's HTTP
 * protocols, minus HTTP/1.0, as application protocols on the socket, and reads back the negotiated
 * one. Whether ALPN is available is decided once at class load, from the Java specification
 * version or, when that version can't be parsed, by reflection. configureProtocols has to run
 * before the TLS handshake for its offer to count.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

public final
class AlpnPlatform extends SocketPlatform {

  public static final boolean alpnSupported;

  static {
      String version = System.getProperty("java.specification.version");
      Integer majorVersion;
      if (version != null) {
        majorVersion = StringParsing.toIntOrNull(version);
      } else {
        majorVersion = null;
      }
      // A parsed major version of 9 or more enables ALPN and 8 or less disables it; an unparsable
      // or missing value falls to the reflection probe below.
      boolean supported = true;
      if (majorVersion != null) {
        if (majorVersion.intValue() < 9) {
          supported = false;
        }
      } else {
        // No parsable version: probe for the ALPN accessor instead
        try {
          SSLSocket.class.getMethod("getApplicationProtocol");
        } catch (final NoSuchMethodException e) {
          supported = false;
        }
      }
      alpnSupported = supported;
  }

  @Override public void configureProtocols(
      SSLSocket sslSocket,
      String   url,
      List protocols
  ) {
    RuntimeChecks.checkNotNullParameter(protocols, "protocols");
    SSLParameters sslParameters = sslSocket.getSSLParameters();
    Iterable<?> candidates = protocols;
    ArrayList list = new ArrayList();
    Iterator it = candidates.iterator();

    HttpProtocol protocol;
    while(it.hasNext()) {
      protocol = (HttpProtocol) it.next();
      // HTTP/1.0 is never advertised through ALPN.
      if (protocol != HttpProtocol.HTTP_1_0) {
        list.add(protocol);
      }
    }

    Collection names = (Collection)new ArrayList(CollectionUtils.collectionSizeOr(list, 10));
    Iterator it2 = list.iterator();

    while(it2.hasNext()) {
      protocol = (HttpProtocol) it2.next();
      names.add(protocol.toString());
    }

    // Each protocol's toString becomes its ALPN identifier, kept in the caller's order.
    sslParameters.setApplicationProtocols((String[]) names.toArray(new String[0]));
    sslSocket.setSSLParameters(sslParameters);
  }

  @Override
  public String getSelectedProtocol(SSLSocket sslSocket) {
    try {
      String applicationProtocol = sslSocket.getApplicationProtocol();
      // A null or empty negotiated protocol means none was selected and maps to null.
      return applicationProtocol != null && !RuntimeChecks.areEqual((Object)applicationProtocol, (Object)"") ? applicationProtocol : null;
    } catch (UnsupportedOperationException e) {
      return null;
    }
  }
}
