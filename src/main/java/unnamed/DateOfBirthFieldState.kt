package unnamed

/**
 * The date-of-birth field of a passenger form: shown or hidden, its text, an error message, and
 * the action that opens the date picker when it is clicked.
 */
data class DateOfBirthFieldState(
    val onClicked: () -> Unit,
    val isVisible: Boolean,
    val text: String,
    val errorMessage: String? = null
)
