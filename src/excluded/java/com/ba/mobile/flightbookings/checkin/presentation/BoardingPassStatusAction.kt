/*
 * Click handler that starts a view-model intent, and that intent runs BoardingPassStatusCoroutine
 * to post navigation to the held boarding pass.
 */
package com.ba.mobile.flightbookings.checkin.presentation

import unnamed.BoardingPassInfo
import unnamed.intent

class BoardingPassStatusAction(
    private val model: CheckInButtonViewModel,
    private val boardingPass: BoardingPassInfo
) : () -> Unit {
    override fun invoke() {
        model.intent { BoardingPassStatusCoroutine(boardingPass)(this) }
    }
}
