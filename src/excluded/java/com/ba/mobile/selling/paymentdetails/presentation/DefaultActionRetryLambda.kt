/*
 * Invoking this function object sends the default-action side effect through the wrapped view
 * model.
 */
package com.ba.mobile.selling.paymentdetails.presentation

import unnamed.PaymentSideEffect

class DefaultActionRetryLambda(private val viewModel: PaymentViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.sendSideEffect(PaymentSideEffect.DefaultAction)
    }
}
