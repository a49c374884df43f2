/*
 * Zero-argument action that, each time it is invoked, sends PaymentsSideEffect.Initial through
 * model.sendSideEffect.
 */
package com.ba.mobile.selling.paymentdetails.presentation

import com.ba.mobile.selling.paymentdetails.presentation.state.PaymentsSideEffect

internal class DispatchInitialAction(
    private val model: PaymentViewModel
) : () -> Unit {

    override fun invoke() {
        model.sendSideEffect(PaymentsSideEffect.Initial)
    }
}
