/*
 * Declares one operation that takes an X509 certificate and returns a certificate.
 */
package unnamed

import java.security.cert.X509Certificate

interface CertificateProcessor {
    fun processCertificate(cert: X509Certificate): X509Certificate
}
