/*
 * Copies the certificate list from owner.e into a new list, casting each element to
 * X509Certificate; owner.e must be non-null, and an element of another type throws
 * ClassCastException.
 */
package unnamed

import java.security.cert.X509Certificate

internal class CertificateChainLoader(private val owner: mi4) {

    operator fun invoke(): List<X509Certificate> {
        val handshake = owner.e!!
        val certificates = handshake.a()
        val arrayList = ArrayList<X509Certificate>(eb0.m1(certificates, 10))
        val iterator = certificates.iterator()
        while (iterator.hasNext()) {
            val baseCertificate = iterator.next()
            val cast = baseCertificate as X509Certificate
            arrayList.add(cast)
        }
        return arrayList
    }
}
