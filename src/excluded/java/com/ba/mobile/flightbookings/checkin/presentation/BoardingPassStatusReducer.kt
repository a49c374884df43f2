/*
 * Reducer that replaces the button state with one built by model.createViewState from the boarding
 * pass and the text that resourceProvider returns for the status's message id.
 */
package com.ba.mobile.flightbookings.checkin.presentation

import unnamed.BoardingPassInfo
import unnamed.BoardingPassStatus
import unnamed.ReduceScope

class BoardingPassStatusReducer(
    private val model: CheckInButtonViewModel,
    private val boardingPass: BoardingPassInfo,
    private val status: BoardingPassStatus
) : (ReduceScope<CheckInButtonViewModel.ViewState>) -> CheckInButtonViewModel.ViewState {
    /**
     * The current state in the reduce scope is not read, so the result depends only on the
     * constructor arguments.
     */
    override fun invoke(reduce: ReduceScope<CheckInButtonViewModel.ViewState>): CheckInButtonViewModel.ViewState =
        model.createViewState(
            boardingPass,
            model.resourceProvider.getMessage(status.getMessageId())
        )
}
