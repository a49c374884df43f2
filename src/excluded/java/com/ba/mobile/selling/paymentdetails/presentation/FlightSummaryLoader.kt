/*
 * Gives callers a suspend action that takes a container scope and has the payment view model load
 * its flight summary.
 */
package com.ba.mobile.selling.paymentdetails.presentation

import com.ba.mobile.selling.paymentdetails.presentation.state.PaymentsSideEffect
import com.ba.mobile.selling.paymentdetails.presentation.state.PaymentsUIState
import unnamed.ContainerScope
import unnamed.SummaryType

/**
 * Flight summary content loader.
 * Loads the flight summary.
 */
internal class FlightSummaryLoader(
    private val model: PaymentViewModel
) {
    suspend operator fun invoke(container: ContainerScope<PaymentsUIState, PaymentsSideEffect>) {
        // The summary type is fixed here, so callers supply only the container.
        model.loadSummary(
            container,
            SummaryType.FLIGHT_SUMMARY
        )
    }
}
