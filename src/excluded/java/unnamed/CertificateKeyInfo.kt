/*
 * Holder pairing a key hash with an optional name and identifier, plus a flag.
 */
package unnamed

internal class CertificateKeyInfo(
    val name: AsnConstructed? = null,
    val keyHash: ByteArray,
    val x509authorityKeyIdentifier: tt1? = null,
    val issuedByPreCertificateSigningCert: Boolean
)
