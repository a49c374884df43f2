/*
 * Callback that, each time it is invoked, runs an intent on the view model posting the error
 * message the provider returns for the stored Timatic status.
 */
package com.ba.mobile.flightbookings.checkin.presentation

import unnamed.TimaticStatus

internal class TimaticStatusAction(
    private val model: CheckInButtonViewModel,
    private val errorType: TimaticStatus
) : () -> Unit {

    override fun invoke() {
        model.intent {
            postSideEffect(
                CheckInButtonViewModel.ViewAction.DisplayErrorMessage(
                    model.errorMessageProvider.errorFor(errorType)
                )
            )
        }
    }
}
