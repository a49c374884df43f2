/*
 * A no-argument function object that sends the default-action side effect through the view model.
 */
package com.ba.mobile.selling.paymentdetails.presentation

import unnamed.PaymentSideEffect

class DefaultActionLambda(private val viewModel: PaymentViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.sendSideEffect(PaymentSideEffect.DefaultAction)
    }
}
