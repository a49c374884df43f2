/*
 * Holds a yes-checked flag and a callback that takes a Boolean selection.
 */
package unnamed

data class SaveTravelCompanionField(
    val isYesChecked: Boolean,
    val onSelection: (Boolean) -> Unit,
)
