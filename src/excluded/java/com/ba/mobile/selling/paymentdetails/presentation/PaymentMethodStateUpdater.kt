package com.ba.mobile.selling.paymentdetails.presentation

import com.ba.mobile.selling.paymentdetails.presentation.state.PaymentsSideEffect
import com.ba.mobile.selling.paymentdetails.presentation.state.PaymentsUIState
import unnamed.ContainerScope
import unnamed.PaymentMethodDetails

/**
 * Payment method state updater.
 * Updates the state with the given payment method entry.
 */
internal class PaymentMethodStateUpdater(
    private val model: PaymentViewModel,
    private val entry: Map.Entry<String, PaymentMethodDetails>
) {
    /**
     * Applies the one entry captured at construction, a string key with its payment method
     * details, to this container's state.
     */
    suspend operator fun invoke(container: ContainerScope<PaymentsUIState, PaymentsSideEffect>) {
        model.updatePaymentMethod(container, entry)
    }
}
