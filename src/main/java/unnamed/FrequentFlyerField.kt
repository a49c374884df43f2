package unnamed

/**
 * The frequent flyer part of the passenger form: the toggle with its label, the number typed
 * and the programme drop-down. onToggleChanged is called when the toggle is tapped.
 */
data class FrequentFlyerField(
    val toggleText: String,
    val number: String,
    val isToggled: Boolean,
    val onToggleChanged: () -> Unit,
    val carrierOptions: DropDownMenuState,
)
