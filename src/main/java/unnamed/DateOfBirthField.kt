/*
 * UI state for a clickable date-of-birth field with optional error text.
 */
package unnamed

data class DateOfBirthField(
    val onClicked: () -> Unit,
    val isVisible: Boolean,
    val text: String,
    val errorMessage: String? = null
)
