/*
 * Suspending callable that hands its container scope straight to model.updateSavedCardMessage and
 * returns that call's result, holding no state besides the view model.
 */
package com.ba.mobile.selling.paymentdetails.presentation

import com.ba.mobile.selling.paymentdetails.presentation.state.PaymentsUIState
import unnamed.ContainerScope
import com.ba.mobile.selling.paymentdetails.presentation.state.PaymentsSideEffect

internal class SavedCardMessageCollector(
    private val model: PaymentViewModel
) {

    suspend operator fun invoke(scope: ContainerScope<PaymentsUIState, PaymentsSideEffect>) =
        model.updateSavedCardMessage(scope)
}
