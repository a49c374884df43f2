package unnamed

/**
 * Because it is sealed, a when over Outcome needs only the Empty and Failed branches.
 */
sealed interface Outcome {
    object Empty : Outcome
    data class Failed(val message: String) : Outcome
}
