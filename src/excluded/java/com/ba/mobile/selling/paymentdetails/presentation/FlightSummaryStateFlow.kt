/*
 * Routes a flight summary update to PaymentViewModel.updateFlightSummaryState with the target
 * screen always fixed to NavigableScreen.FLIGHT_SUMMARY, so callers supply only the Orbit syntax
 * scope.
 */
package com.ba.mobile.selling.paymentdetails.presentation

import com.ba.mobile.selling.paymentdetails.presentation.state.PaymentEffect
import com.ba.mobile.selling.paymentdetails.presentation.state.PaymentsUIState
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax

internal class FlightSummaryStateFlow(private val model: PaymentViewModel) {
    suspend operator fun invoke(collector: SimpleSyntax<PaymentsUIState, PaymentEffect>) =
        model.updateFlightSummaryState(collector, NavigableScreen.FLIGHT_SUMMARY)
}
