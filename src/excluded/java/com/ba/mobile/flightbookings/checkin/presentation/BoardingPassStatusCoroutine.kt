/*
 * Posts a one-off side effect asking the view to navigate to the boarding pass, using its booking
 * reference and last name.
 */
package com.ba.mobile.flightbookings.checkin.presentation

import unnamed.BoardingPassInfo
import unnamed.ContainerScope
import unnamed.postSideEffect

class BoardingPassStatusCoroutine(
    private val boardingPass: BoardingPassInfo
) {
    suspend operator fun invoke(scope : ContainerScope<CheckInButtonViewModel.ViewState, CheckInButtonViewModel.ViewAction>) {
        scope.postSideEffect(
            CheckInButtonViewModel.ViewAction.NavigateToBoardingPass(
                bookingReference = boardingPass.getBookingReference()!!,
                lastName = boardingPass.getLastName()
            )
        )
    }
}
