/*
 * Singleton SCT validation result whose text reports that no trusted log server was found.
 */
package unnamed

object NoTrustedLogServer : SctValidationResult {
    override fun toString(): String = "No trusted log server found for SCT"
}
