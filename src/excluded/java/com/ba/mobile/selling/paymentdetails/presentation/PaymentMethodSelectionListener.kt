package com.ba.mobile.selling.paymentdetails.presentation

import unnamed.runInContainer

/**
 * Payment method selection listener.
 * Selects the new payment method inside a container intent.
 */
internal class PaymentMethodSelectionListener(
    private val model: PaymentViewModel
) : (Boolean) -> Unit {
    /**
     * selectNewPaymentMethod takes a container scope, so the call runs inside runInContainer.
     */
    override fun invoke(selected: Boolean) {
        model.runInContainer {
            model.selectNewPaymentMethod(this)
        }
    }
}
