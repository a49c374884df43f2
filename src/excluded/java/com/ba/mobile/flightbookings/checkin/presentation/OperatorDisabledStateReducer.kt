/*
 * Reducer that builds the button state through model.createViewState from the operator status's
 * boarding pass and the message stored under BOARDING_PASS_OPTIONS_OPERATOR_DISABLED.
 */
package com.ba.mobile.flightbookings.checkin.presentation

import unnamed.MessageKey
import unnamed.OperatorStatus
import unnamed.ReduceScope

class OperatorDisabledStateReducer(
    private val model: CheckInButtonViewModel,
    private val operatorStatus: OperatorStatus
) :
    (ReduceScope<CheckInButtonViewModel.ViewState>) -> CheckInButtonViewModel.ViewState {
    /**
     * Like BoardingPassStatusReducer, this ignores the current state. The message here comes from
     * getErrorMessage rather than from a status message id.
     */
    override fun invoke(reduce: ReduceScope<CheckInButtonViewModel.ViewState>): CheckInButtonViewModel.ViewState =
        model.createViewState(
            operatorStatus.getBoardingPass(),
            model.getErrorMessage(
                MessageKey.BOARDING_PASS_OPTIONS_OPERATOR_DISABLED
            )
        )
}
