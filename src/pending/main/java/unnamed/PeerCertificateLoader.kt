/*
 * Returns peer certificates for hostname as X509Certificate values. It uses the result of the
 * pinner's b.d(hostname, peerCertificates) when b and that result are non-null, and the given
 * peerCertificates otherwise. Every entry is cast, so a certificate that is not X.509 throws
 * ClassCastException.
 */
package unnamed

import java.security.cert.Certificate
import java.security.cert.X509Certificate

class PeerCertificateLoader(private val pinner: CertificatePinner, private val peerCertificates: List<Certificate>, private val hostname: String) : Lambda(0), Function0<List<X509Certificate>> {
    override fun invoke(): List<X509Certificate> {
        return this.pinner.b.let { certificateChainCleaner ->
            certificateChainCleaner?.d(this.hostname, peerCertificates) ?: this.peerCertificates
        }.map { certificate ->
            certificate as X509Certificate
        }
    }
}
