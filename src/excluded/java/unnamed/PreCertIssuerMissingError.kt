/*
 * A singleton NoOpImplementation whose toString reports a precertificate chain missing its issuer.
 */
package unnamed

object PreCertIssuerMissingError: NoOpImplementation() {

    override fun toString(): String {
        return "Chain with PreCertificate signed by PreCertificate Signing Cert must contain issuer"
    }
}
