/*
 * Suspending callable that passes its container scope, with the enabled flag fixed at
 * construction, to model.reduceAdditionalInfoState and returns whatever that call returns.
 */
package com.ba.mobile.selling.paymentdetails.presentation

import com.ba.mobile.selling.paymentdetails.presentation.state.PaymentsUIState
import unnamed.ContainerScope
import com.ba.mobile.selling.paymentdetails.presentation.state.PaymentsSideEffect

internal class AdditionalInfoCollector(
    private val model: PaymentViewModel,
    private val enabled: Boolean
) {

    suspend operator fun invoke(scope: ContainerScope<PaymentsUIState, PaymentsSideEffect>) =
        model.reduceAdditionalInfoState(scope, enabled)
}
