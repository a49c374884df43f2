/*
 * Handles a card service error by passing the caller's Orbit syntax scope to
 * PaymentViewModel.clearLoadingState, and adds no message or effect of its own.
 */
package com.ba.mobile.selling.paymentdetails.presentation

import com.ba.mobile.selling.paymentdetails.presentation.state.PaymentEffect
import com.ba.mobile.selling.paymentdetails.presentation.state.PaymentsUIState
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax

internal class CardServiceErrorFlow(
    private val model: PaymentViewModel
) {
    suspend operator fun invoke(collector: SimpleSyntax<PaymentsUIState, PaymentEffect>) =
        model.clearLoadingState(collector)
}
