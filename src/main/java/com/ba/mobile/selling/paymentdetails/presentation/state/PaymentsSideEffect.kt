package com.ba.mobile.selling.paymentdetails.presentation.state

/**
 * One-off effects of the payment screen's container.
 */
sealed class PaymentsSideEffect {
    object Initial : PaymentsSideEffect()
}
