/*
 * Reducer that ignores its argument and always yields the NotVisible view state, whatever the
 * current state was.
 */
package com.ba.mobile.flightbookings.checkin.presentation

import unnamed.jc6

internal object ResetStateReducer : (jc6<CheckInButtonViewModel.ViewState>) -> CheckInButtonViewModel.ViewState {

    override fun invoke(reduce: jc6<CheckInButtonViewModel.ViewState>): CheckInButtonViewModel.ViewState =
        CheckInButtonViewModel.ViewState.NotVisible
}
