package com.ba.mobile.selling.paymentdetails.presentation

/**
 * Payment state consumer.
 * Forwards the received value to the view model.
 */
internal class PaymentStateConsumer(
    private val model: PaymentViewModel
) : (Any) -> Unit {
    /**
     * Accepts a value of any type and passes it on unchecked.
     */
    override fun invoke(state: Any) {
        model.handleState(state)
    }
}
