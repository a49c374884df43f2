package unnamed

/**
 * The outcome of an operation that can succeed or fail.
 * If the operation fails, an error code may be returned.
 */
sealed interface Outcome {
    /**
     * Represents a successful outcome.
     */
    data object Success : Outcome

    /**
     * Represents a failure.
     *
     * @param errorCode the error code
     */
    data class Failure(val errorCode: String?) : Outcome
}
