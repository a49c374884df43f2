/*
 * Forwards a value fixed at construction to PaymentViewModel.updatePaymentState; value is untyped
 * and may be null, so its meaning rests on how updatePaymentState reads it.
 */
package com.ba.mobile.selling.paymentdetails.presentation

import com.ba.mobile.selling.paymentdetails.presentation.state.PaymentEffect
import com.ba.mobile.selling.paymentdetails.presentation.state.PaymentsUIState
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax

internal class PaymentStateUpdateFlow(private val model: PaymentViewModel, private val value: Any?) {
    suspend operator fun invoke(collector: SimpleSyntax<PaymentsUIState, PaymentEffect>) =
        model.updatePaymentState(collector, value)
}
