package unnamed

/**
 * The payer's email field: its title, the email entered, and the action of its information
 * button.
 */
data class EmailField(
    val title: String,
    val email: String,
    val onEmailInformationClicked: () -> Unit
)
