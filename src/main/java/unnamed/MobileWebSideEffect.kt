/*
 * Each subclass carries what the screen needs to act on it: check-in's order id and last name, or
 * the callbacks the screen runs on the user's choice.
 */
package unnamed

/**
 * One-off events of the mobile web screen.
 */
sealed class MobileWebSideEffect {

    object NoConnection : MobileWebSideEffect()

    object GoToContactForm : MobileWebSideEffect()

    class GoToCheckIn(val orderId: String, val lastName: String) : MobileWebSideEffect()

    class ShowCheckInNotCompleted(val onNo: () -> Unit, val onYes: () -> Unit) : MobileWebSideEffect()

    class ShowCookieConsent(
        val onAcceptAll: () -> Unit,
        val onEssentialOnly: () -> Unit,
        val onDismiss: () -> Unit
    ) : MobileWebSideEffect()
}
