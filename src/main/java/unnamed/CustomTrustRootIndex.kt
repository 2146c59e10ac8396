/*
 * Adapts an X509TrustManager to OkHttp's TrustRootIndex by invoking a reflected lookup method on
 * it with a certificate and taking the trusted certificate from the returned TrustAnchor. Equality
 * and hash code combine the trust manager and the method, so two indexes match only when both are
 * equal.
 */
package unnamed

import okhttp3.internal.tls.TrustRootIndex
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.security.cert.TrustAnchor
import java.security.cert.X509Certificate

import javax.net.ssl.X509TrustManager

/**
 * Looks up trusted issuer certificates by reflectively calling a lookup method on the trust manager.
 */
internal data class CustomTrustRootIndex(
    val trustManager: X509TrustManager,
    val findByIssuerAndSignatureMethod: Method
) : TrustRootIndex {
    override fun findByIssuerAndSignature(certificate: X509Certificate): X509Certificate? {
        return try {
            (findByIssuerAndSignatureMethod.invoke(trustManager, certificate) as TrustAnchor).trustedCert
        } catch (e: IllegalAccessException) {
            // A failed reflective access is not treated as a lookup miss; it surfaces as an
            // AssertionError instead of a null result.
            throw AssertionError("unable to get issues and signature", e)
        } catch (e: InvocationTargetException) {
            // An exception thrown inside the lookup itself is reported to the caller as no trusted
            // issuer, that is, null.
            null
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomTrustRootIndex) return false
        if (trustManager != other.trustManager) return false
        if (findByIssuerAndSignatureMethod != other.findByIssuerAndSignatureMethod) return false
        return true
    }

    override fun hashCode(): Int {
        var result = trustManager.hashCode()
        result = 31 * result + findByIssuerAndSignatureMethod.hashCode()
        return result
    }
}
