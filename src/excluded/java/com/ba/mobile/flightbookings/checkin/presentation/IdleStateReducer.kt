/*
 * Stateless reducer that always yields NotVisible and so hides the check-in button. Its result is
 * the same as ContainerIdleStateReducer's.
 */
package com.ba.mobile.flightbookings.checkin.presentation

import unnamed.ReduceScope

object IdleStateReducer : (ReduceScope<CheckInButtonViewModel.ViewState>) -> CheckInButtonViewModel.ViewState {
    override fun invoke(reduce: ReduceScope<CheckInButtonViewModel.ViewState>): CheckInButtonViewModel.ViewState =
        CheckInButtonViewModel.ViewState.NotVisible

}
