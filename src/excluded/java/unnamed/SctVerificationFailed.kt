/*
 * Result object reporting that an SCT's signature did not verify.
 */
package unnamed

object SctVerificationFailed : SctValidationResult {
  override fun toString(): String = "SCT signature failed verification"
}
