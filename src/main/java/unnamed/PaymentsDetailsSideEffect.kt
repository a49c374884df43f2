/*
 * One-shot destinations that a host handles once each.
 */
package unnamed

/**
 * Where the payment screen goes next (PaymentActivity handles each).
 */
sealed class PaymentsDetailsSideEffect {
    object NavigateBack : PaymentsDetailsSideEffect()
    object NavigateToConfirmation : PaymentsDetailsSideEffect()
    object NavigateToSummary : PaymentsDetailsSideEffect()
    /**
     * The only effect that carries data: the document section to open modally.
     */
    data class NavigateToModalActivity(val modalTypeEnum: BookingDocumentSection) : PaymentsDetailsSideEffect()
    object NavigateHome : PaymentsDetailsSideEffect()
    object NavigateToStart : PaymentsDetailsSideEffect()
    object NavigateToReceipt : PaymentsDetailsSideEffect()
}
