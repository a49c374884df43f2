package unnamed

/**
 * What View.showAlertDialog shows: the texts of an alert dialog, the action run for each button
 * and the tag the dialog is shown under.
 */
data class AlertDialogParams(
    val heading: String? = null,
    val messageText: String? = null,
    val primaryButtonText: String? = null,
    val onPrimaryClick: (() -> Unit)? = null,
    val secondaryButtonText: String? = null,
    val onSecondaryClick: (() -> Unit)? = null,
    val closeAction: (() -> Unit)? = null,
    val tag: String? = null
)
