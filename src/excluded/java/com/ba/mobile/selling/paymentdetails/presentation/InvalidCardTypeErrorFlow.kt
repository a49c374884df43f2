/*
 * Shows R.string.invalid_card_type through PaymentViewModel.showError and hands it a callback that
 * refreshes the post-tokenization state.
 */
package com.ba.mobile.selling.paymentdetails.presentation

import com.ba.mobile.selling.paymentdetails.presentation.state.PaymentEffect
import com.ba.mobile.selling.paymentdetails.presentation.state.PaymentsUIState
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.intent

internal class InvalidCardTypeErrorFlow(private val model: PaymentViewModel) {
    suspend operator fun invoke(collector: SimpleSyntax<PaymentsUIState, PaymentEffect>) {
        model.showError(collector, R.string.invalid_card_type) {
            // Starts a new intent instead of reusing collector, so this inside the block is that
            // intent's own syntax scope.
            model.intent {
                model.refreshPostTokenization(this)
            }
        }
    }
}
