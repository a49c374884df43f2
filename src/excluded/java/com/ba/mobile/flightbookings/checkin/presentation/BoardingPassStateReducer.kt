/*
 * Reduces the check-in button to a Visible state that shows the message stored under
 * CHECK_IN_GET_BOARDING_PASS and runs RefreshCheckInAction when tapped.
 */
package com.ba.mobile.flightbookings.checkin.presentation

import unnamed.MessageKey
import unnamed.ReduceScope

class BoardingPassStateReducer(private val model: CheckInButtonViewModel) :
    (ReduceScope<CheckInButtonViewModel.ViewState>) -> CheckInButtonViewModel.ViewState {
    override fun invoke(reduce: ReduceScope<CheckInButtonViewModel.ViewState>): CheckInButtonViewModel.ViewState {
        // The reduce scope is not read, so the previous state never affects the result, and each
        // call builds a new Visible state.
        return CheckInButtonViewModel.ViewState.Visible(
            errorMessage = model.getErrorMessage(MessageKey.CHECK_IN_GET_BOARDING_PASS),
            onClickAction = RefreshCheckInAction(model)
        )
    }
}
