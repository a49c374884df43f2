/*
 * Handles a card-entered error by passing the caller's Orbit syntax scope unchanged to
 * PaymentViewModel.refreshPostTokenization, which then acts on that same intent.
 */
package com.ba.mobile.selling.paymentdetails.presentation

import com.ba.mobile.selling.paymentdetails.presentation.state.PaymentEffect
import com.ba.mobile.selling.paymentdetails.presentation.state.PaymentsUIState
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax

internal class CardEnteredErrorFlow(private val model: PaymentViewModel) {
    suspend operator fun invoke(collector: SimpleSyntax<PaymentsUIState, PaymentEffect>) = model.refreshPostTokenization(collector)
}
