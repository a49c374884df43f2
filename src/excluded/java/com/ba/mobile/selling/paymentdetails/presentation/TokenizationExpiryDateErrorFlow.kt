/*
 * Shows R.string.invalid_card_expiry_date_message through PaymentViewModel.showError, with a
 * callback that starts a new intent and refreshes the post-tokenization state inside it.
 */
package com.ba.mobile.selling.paymentdetails.presentation

import com.ba.mobile.selling.paymentdetails.presentation.state.PaymentEffect
import com.ba.mobile.selling.paymentdetails.presentation.state.PaymentsUIState
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.intent

internal class TokenizationExpiryDateErrorFlow(private val model: PaymentViewModel) {
    /**
     * Inside the callback, this is the new intent's scope, not collector.
     */
    suspend operator fun invoke(collector: SimpleSyntax<PaymentsUIState, PaymentEffect>) =
        model.showError(collector, R.string.invalid_card_expiry_date_message) { model.intent { model.refreshPostTokenization(this) } }
}
