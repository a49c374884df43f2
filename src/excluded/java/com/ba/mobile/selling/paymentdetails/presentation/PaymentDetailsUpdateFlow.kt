/*
 * Copies the view model's paymentDetailsState into the UI state while it is the PaymentDetails
 * variant, and leaves any other variant untouched.
 */
package com.ba.mobile.selling.paymentdetails.presentation

import com.ba.mobile.selling.paymentdetails.presentation.state.PaymentEffect
import com.ba.mobile.selling.paymentdetails.presentation.state.PaymentsUIState
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

internal class PaymentDetailsUpdateFlow(
    private val model: PaymentViewModel,
) {
    suspend operator fun invoke(collector: SimpleSyntax<PaymentsUIState, PaymentEffect>) {
        collector.reduce {
            // The cast is explicit because state is a library property, which Kotlin will not
            // smart-cast.
            if (state is PaymentsUIState.PaymentDetails) {
                (state as PaymentsUIState.PaymentDetails).copy(paymentDetailsState = model.paymentDetailsState)
            } else {
                state
            }
        }
    }
}
