/*
 * Cleans a TLS peer chain for OkHttp by delegating to Android's X509TrustManagerExtensions. That
 * check returns the verified chain for the hostname. A verification failure is rethrown as
 * SSLPeerUnverifiedException, and instances are equal when they wrap the same trust manager
 * object.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.internal.tls.CertificateChainCleaner;

import android.net.http.X509TrustManagerExtensions;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;

public final class TrustChainCleaner extends CertificateChainCleaner {
    public final X509TrustManagerExtensions extensions;
    public final X509TrustManager trustManager;

    public TrustChainCleaner(X509TrustManager trustManager, X509TrustManagerExtensions extensions) {
        this.trustManager = trustManager;
        this.extensions = extensions;
    }

    @Override // okhttp3.internal.tls.CertificateChainCleaner
    public final List clean(List chain, String str) {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Intrinsics.checkNotNullParameter(str, "hostname");
        // The extensions API takes an array, so the list is copied into one.
        X509Certificate[] x509CertificateArr = (X509Certificate[]) ((Collection) chain).toArray(new X509Certificate[0]);
        try {
            // "RSA" is passed as the auth type for every chain, whatever key type it holds.
            List<X509Certificate> checkServerTrusted = this.extensions.checkServerTrusted(x509CertificateArr, "RSA", str);
            Intrinsics.checkNotNullExpressionValue(checkServerTrusted, "x509TrustManagerExtensio\u2026ficates, \"RSA\", hostname)");
            return checkServerTrusted;
        } catch (CertificateException e) {
            // The checked CertificateException is wrapped with its cause kept and thrown through
            // sneakyThrow, since clean() does not declare it.
            SSLPeerUnverifiedException sSLPeerUnverifiedException = new SSLPeerUnverifiedException(e.getMessage());
            sSLPeerUnverifiedException.initCause(e);
            throw sneakyThrow(sSLPeerUnverifiedException);
        }
    }

    public final boolean equals(Object obj) {
        // Equality compares trust manager references, matching the identity hash used by hashCode.
        return (obj instanceof TrustChainCleaner) && ((TrustChainCleaner) obj).trustManager == this.trustManager;
    }

    public final int hashCode() {
        return System.identityHashCode(this.trustManager);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the throwable is rethrown unchanged; this method never returns
        // normally.
        throw (T) thrown;
    }
}
