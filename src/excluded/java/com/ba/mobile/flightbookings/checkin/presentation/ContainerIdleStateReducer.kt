/*
 * Stateless reducer that hides the check-in button by returning NotVisible whatever the current
 * state is. ContainerStateCoroutine uses it when check-in is unavailable.
 */
package com.ba.mobile.flightbookings.checkin.presentation

import unnamed.ReduceScope

object ContainerIdleStateReducer :
    (ReduceScope<CheckInButtonViewModel.ViewState>) -> CheckInButtonViewModel.ViewState {
    override fun invoke(reduce: ReduceScope<CheckInButtonViewModel.ViewState>): CheckInButtonViewModel.ViewState {
        return CheckInButtonViewModel.ViewState.NotVisible
    }
}
