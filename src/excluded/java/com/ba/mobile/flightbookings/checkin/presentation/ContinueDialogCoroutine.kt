/*
 * Posts a DisplayContinueMessage side effect that shows the given booking reference and carries a
 * ContinueDialogAction, so that confirming the message starts check-in navigation for the boarding
 * pass.
 */
package com.ba.mobile.flightbookings.checkin.presentation

import unnamed.BoardingPassInfo
import unnamed.ContainerScope
import unnamed.postSideEffect

class ContinueDialogCoroutine(
    private val bookingReference: String,
    private val model: CheckInButtonViewModel,
    private val boardingPass: BoardingPassInfo
) {

    suspend operator fun invoke(scope : ContainerScope<CheckInButtonViewModel.ViewState, CheckInButtonViewModel.ViewAction>) {
        scope.postSideEffect(
            CheckInButtonViewModel.ViewAction.DisplayContinueMessage(
                bookingReference = bookingReference,
                onContinue = ContinueDialogAction(model, boardingPass)
            )
        )
    }
}
