/*
 * Sealed result of SCT validation; the valid case carries the SCT model and operator, yet prints
 * only "Valid SCT".
 */
package unnamed

sealed interface SctValidationResult {

    data class ValidSct(
        val sct: SctModel,
        val operator: String,
    ) : SctValidationResult {
        override fun toString(): String {
            return "Valid SCT"
        }
    }
}
