package unnamed

/**
 * A checkbox row that is either hidden or shown with its checked state, its click callback and
 * an optional error text.
 */
sealed interface SelectableItemState {
    data class VisibleState(
        val selected: Boolean,
        val onClicked: (Boolean) -> Unit,
        val errorMessage: String? = null
    ) : SelectableItemState

    data object HiddenState : SelectableItemState
}
