/*
 * Zero-argument action that runs model.handleNavigatePaymentsFallback inside model.intent, passing
 * the block's receiver along.
 */
package com.ba.mobile.selling.paymentdetails.presentation

import unnamed.intent

internal class NavigatePaymentsSecondAction(
    private val model: PaymentViewModel
) : () -> Unit {

    override fun invoke() {
        model.intent { model.handleNavigatePaymentsFallback(this) }
    }
}
