package unnamed

/**
 * One-off events the check-in button's effects hand to its view: dialogs, progress and navigation.
 */
sealed interface CheckInEvent {
    data class DisplayErrorMessage(val message: String) : CheckInEvent
    data class DisplayOtherOperatorMessage(val message: String) : CheckInEvent
    data class DisplayContinueMessage(
        val message: String,
        val onContinue: () -> Unit,
    ) : CheckInEvent

    data class LoadingDialog(val isLoading: Boolean) : CheckInEvent
    data class LoadingInterstitial(val isLoading: Boolean) : CheckInEvent

    data class IssueBoardingPassEvent(
        val bookingReference: String,
        val flightId: String,
        val hasAdditionalInfo: Boolean = false,
        val additionalInfo: String = "",
    ) : CheckInEvent
}
