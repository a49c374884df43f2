/*
 * Wraps a suspend action that takes a container scope and has the payment view model load its
 * payment method state.
 */
package com.ba.mobile.selling.paymentdetails.presentation

import com.ba.mobile.selling.paymentdetails.presentation.state.PaymentsSideEffect
import com.ba.mobile.selling.paymentdetails.presentation.state.PaymentsUIState
import unnamed.ContainerScope

/**
 * Payment method state loader.
 * Loads the payment method state.
 */
internal class PaymentMethodStateLoader(
    private val model: PaymentViewModel
) {
    suspend operator fun invoke(container: ContainerScope<PaymentsUIState, PaymentsSideEffect>) {
        // Passes the container straight through to the view model.
        model.loadPaymentMethodState(container)
    }
}
