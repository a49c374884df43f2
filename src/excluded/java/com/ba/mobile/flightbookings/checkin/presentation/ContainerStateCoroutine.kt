/*
 * Maps each check-in availability value to a change in the button state, either a refresh or
 * hiding the button.
 */
package com.ba.mobile.flightbookings.checkin.presentation

import unnamed.CheckInAvailability
import unnamed.ContainerScope
import unnamed.isAvailable
import unnamed.reduce

class ContainerStateCoroutine(
    private val model: CheckInButtonViewModel,
    private val scope: ContainerScope<CheckInButtonViewModel.ViewState, CheckInButtonViewModel.ViewAction>
) {
    suspend operator fun invoke(state: CheckInAvailability) {
        // When check-in is available, the model refreshes check-in on this scope with showDisabled
        // set to true. Otherwise the state is reduced to NotVisible through
        // ContainerIdleStateReducer.
        if (state.isAvailable()) {
            model.refreshCheckIn(scope, showDisabled = true)
        } else {
            scope.reduce(ContainerIdleStateReducer)
        }
    }
}
