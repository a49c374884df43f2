/*
 * Zero-argument action that runs model.handleNavigatePayments inside model.intent, passing the
 * block's receiver.
 */
package com.ba.mobile.selling.paymentdetails.presentation

import unnamed.intent

internal class NavigatePaymentsAction(
    private val model: PaymentViewModel
) : () -> Unit {

    override fun invoke() {
        model.intent { model.handleNavigatePayments(this) }
    }
}
