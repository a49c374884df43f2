package com.ba.mobile.selling.paymentdetails.presentation

import unnamed.intent

internal class NavigatePaymentsThirdAction(
    private val model: PaymentViewModel
) : () -> Unit {

    /**
     * Unlike the other navigate actions, this calls reloadPayments inside an intent.
     */
    override fun invoke() {
        // All optional arguments keep their defaults
        model.intent { model.reloadPayments(this) }
    }
}
