package unnamed

import java.security.cert.X509Certificate
import javax.security.auth.x500.X500Principal

/**
 * A CA certificate index that indexes the certificates based on the subject for easier signature comparison.
 *
 * It also implements the [Object.equals] and [Object.hashCode] functions so that indexes can be compared.
 */
internal class CaCertificateIndex(
    vararg caCerts: X509Certificate
) : CertificateProcessor {

    /**
     * Keyed by subject so a certificate's issuer finds its possible signers; several CAs may share
     * one subject.
     */
    private val certificatesByIssuer: Map<X500Principal, MutableSet<X509Certificate>> =
        mutableMapOf<X500Principal, MutableSet<X509Certificate>>().apply {
            caCerts.forEach { certificate ->
                getOrPut(certificate.subjectX500Principal) { mutableSetOf() }.add(certificate)
            }
        }

    override fun processCertificate(cert: X509Certificate): X509Certificate? {
        // An issuer with no indexed CA gives null.
        val ca = certificatesByIssuer[cert.issuerX500Principal]

        // Now check if the actual signature is valid.
        return ca?.firstOrNull { authority ->
            try {
                // verify throws when the signature does not match; any exception counts as "not
                // this authority" and the next candidate is tried.
                cert.verify(authority.publicKey)
                true
            } catch (ex: Exception) {
                false
            }
        }
    }

    /**
     * Two indexes are equal when they hold the same subject-to-certificates map, matching
     * hashCode.
     */
    override fun equals(other: Any?): Boolean {
        return if (other === this) {
            true
        } else {
            other is CaCertificateIndex && other.certificatesByIssuer == certificatesByIssuer
        }
    }

    override fun hashCode() = certificatesByIssuer.hashCode()
}
