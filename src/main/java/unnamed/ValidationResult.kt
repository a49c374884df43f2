package unnamed

/**
 * Three outcomes of a validation: no outcome, a failure with an optional error, or success
 * carrying a response JWT.
 */
sealed interface ValidationResult {
    object ValidationNone: ValidationResult
    data class ValidationFailed(val exception: ApiErrorException?): ValidationResult
    data class ValidationSuccess(val responseJwt: String): ValidationResult
}
