package unnamed

/**
 * Effects that the payment collectors post once a booking attempt ends or an action is chosen.
 */
sealed class PaymentSideEffect {
    object BookingFailed : PaymentSideEffect()
    object BookingUnknown : PaymentSideEffect()
    object NavigateToConfirmation : PaymentSideEffect()
    object DefaultAction : PaymentSideEffect()
}
