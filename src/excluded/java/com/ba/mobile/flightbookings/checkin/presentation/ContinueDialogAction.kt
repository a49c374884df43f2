/*
 * Continue handler for the dialog that passes the boarding pass's last name and booking reference
 * to model.navigateToCheckIn.
 */
package com.ba.mobile.flightbookings.checkin.presentation

import unnamed.BoardingPassInfo

class ContinueDialogAction(
    private val model: CheckInButtonViewModel,
    private val boardingPass: BoardingPassInfo
) : () -> Unit {
    override fun invoke() {
        model.navigateToCheckIn(
            boardingPass.getLastName(),
            boardingPass.getBookingReference()!!
        )
    }
}
