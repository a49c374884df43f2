/*
 * Posts one manage-my-flight navigation side effect through the given collector, passing both
 * stored strings in constructor order.
 */
package com.ba.mobile.flightbookings.checkin.presentation

import unnamed.sc6

internal class NavigateToManageMyFlightFlow(
    private val first: String,
    private val second: String
) {

    suspend operator fun invoke(collector: sc6<CheckInButtonViewModel.ViewState, CheckInButtonViewModel.ViewAction>) {
        collector.postSideEffect(CheckInButtonViewModel.ViewAction.NavigateToManageMyFlight(first, second))
    }
}
