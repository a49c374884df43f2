/*
 * Closed set, so a when over it needs no else branch: Idle and Dismiss carry nothing, the message
 * actions carry button callbacks, and the navigation action carries a flight id and booking
 * reference.
 */
package unnamed

sealed interface ScreenAction {
    object Idle : ScreenAction

    object Dismiss : ScreenAction

    data class ShowCookieConsentMessage(
        val primaryButtonAction: () -> Unit,
        val secondaryButtonAction: () -> Unit,
        val closeAction: () -> Unit,
    ) : ScreenAction


    data class ShowCheckInMessage(
        val primaryButtonAction: () -> Unit,
        val secondaryButtonAction: () -> Unit,
    ) : ScreenAction


    data class NavigateManageBoardingPassActivity(
        val flightId: String,
        val bookingRef: String,
    ) : ScreenAction

}
