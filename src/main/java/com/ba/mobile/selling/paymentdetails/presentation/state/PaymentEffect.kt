package com.ba.mobile.selling.paymentdetails.presentation.state

/**
 * Effects of a payment attempt. Dismissed and Failure are swallowed by the dismiss flow; the
 * others are posted to the screen.
 */
sealed class PaymentEffect {
    object Idle : PaymentEffect()
    object Loading : PaymentEffect()
    object Success : PaymentEffect()
    object Error : PaymentEffect()
    object Cancelled : PaymentEffect()
    object Dismissed : PaymentEffect()
    object Navigate : PaymentEffect()
    data class Failure(val error: Throwable? = null) : PaymentEffect()
}
