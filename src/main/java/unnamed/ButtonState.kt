package unnamed

/**
 * What the check-in button shows: nothing, or a label whose tap runs onClick.
 */
sealed interface ButtonState {
    data object NotVisible : ButtonState
    data class Visible(
        val buttonText: String,
        val onClick: () -> Unit,
    ) : ButtonState
}
