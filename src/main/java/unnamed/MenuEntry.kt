package unnamed

/**
 * Represents a menu entry.
 *
 * @param displayName The text representing the menu entry.
 * @param enabled Whether the menu entry is clickable by the user.
 * @param onSelected Called when the menu entry is selected.
 */
data class MenuEntry(
    val displayName: String,
    val enabled: Boolean = true,
    val onSelected: () -> Unit
)
