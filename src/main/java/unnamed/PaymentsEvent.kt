package unnamed

/**
 * Navigation events that the payment collectors send to the screen.
 */
sealed class PaymentsEvent {
    object NavigateBack : PaymentsEvent()
    object NavigateToConfirmation : PaymentsEvent()
    object NavigateToSummary : PaymentsEvent()
}
