package com.ba.mobile.selling.paymentdetails.presentation

import com.ba.mobile.selling.paymentdetails.presentation.state.PaymentsSideEffect
import com.ba.mobile.selling.paymentdetails.presentation.state.PaymentsUIState
import unnamed.ContainerScope

/**
 * Card service error handler.
 * Handles errors from the card service by loading the available cards.
 */
internal class CardServiceErrorHandler(
    private val model: PaymentViewModel
) {
    /**
     * Recovery from a card service error is to reload the available cards into the same container.
     */
    suspend operator fun invoke(
        container: ContainerScope<PaymentsUIState, PaymentsSideEffect>
    ) {
        model.loadAvailableCards(container)
    }
}
