/*
 * Singleton error whose text says a precertificate or certificate chain lacks its issuer.
 */
package unnamed

object ChainIssuerError : NoOpImplementation() {
  override fun toString(): String {
    return "Chain with PreCertificate or Certificate must contain issuer"
  }
}
