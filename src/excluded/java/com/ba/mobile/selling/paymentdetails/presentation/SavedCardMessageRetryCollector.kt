/*
 * Same body as SavedCardMessageCollector: the container scope goes straight to
 * model.updateSavedCardMessage, so a retry runs exactly the first attempt's code.
 */
package com.ba.mobile.selling.paymentdetails.presentation

import com.ba.mobile.selling.paymentdetails.presentation.state.PaymentsUIState
import unnamed.ContainerScope
import com.ba.mobile.selling.paymentdetails.presentation.state.PaymentsSideEffect

internal class SavedCardMessageRetryCollector(
    private val model: PaymentViewModel
) {

    suspend operator fun invoke(scope: ContainerScope<PaymentsUIState, PaymentsSideEffect>) =
        model.updateSavedCardMessage(scope)
}
